/*
 * Shows the user agreement page, whose URL is the R.string.web_url prefix followed by
 * agreement.html, in a configured web view under a header titled for the agreement. The refresh
 * and close buttons are dispatched through onClick, while the back layout has its own listener.
 * The hardware back key first steps back through the page history before leaving the screen.
 * onResume and onPause bracket the analytics session and page tracking.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.MZActivityHeader;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

public class AgreementActivity extends Activity implements View.OnClickListener {
    private MZWebView webView;
    private Button refreshButton;
    private Button closeButton;
    private Context context;
    private MZActivityHeader header;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_help);
        initViews();

        // The page is loaded only after initViews has assigned webView.
        webView.loadUrl(getString(R.string.web_url) + "agreement.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AgreementActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AgreementActivity");
    }

    /**
     * back and close both just finish the activity; refresh keeps it open and reloads the page.
     */
    public void back(View view){
        finish();
    }

    public void refresh(View view){
        webView.refresh();
    }

    public void close(View view){
        finish();
    }

    /**
     * Only the refresh and close buttons register this activity as their listener; the back layout
     * uses a separate listener, so its id never reaches this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ecommerce_refresh_button:
                refresh(v);
                break;
            case R.id.ecommerce_close_button:
                close(v);
                break;
            default:
                break;
        }
    }

    /**
     * Web view setup matches the other web screens; the header title is set here after the layout
     * is inflated.
     */
    @SuppressLint("WrongViewCast")
    private void initViews(){
        webView = (MZWebView) findViewById(R.id.MZWebView);
        webView.setProgressStyle(MZWebView.defaultProgressStyle);;
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);
        webView.setJavaScriptEnabled(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        refreshButton = (Button) findViewById(R.id.ecommerce_refresh_button);
        refreshButton.setOnClickListener(this);

        closeButton = (Button) findViewById(R.id.ecommerce_close_button);
        closeButton.setOnClickListener(this);

        backLayout = (LinearLayout) findViewById(R.id.bt_back);
        backLayout.setOnClickListener(new AgreementCloseListener(this));
        header = (MZActivityHeader) findViewById(R.id.head);
        header.setActivityTitle("用户协议");
    }

    /**
     * Consumes only the first, non-repeating BACK press while the web view has history, going back
     * one page. Otherwise, including repeats from a held key, the default handling runs and can
     * close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
