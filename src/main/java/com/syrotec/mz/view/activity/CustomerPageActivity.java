/*
 * Shows the web page of an AdConfig passed as the "AdConfig" extra in an MZWebView, with refresh,
 * close, back and share actions. onCreate reads the extra, configures the view in initViews and
 * loads the URL. onNewIntent swaps in a new AdConfig and loads its URL in the same view. The back
 * key walks the page history before the default handling closes the screen.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

public class CustomerPageActivity extends Activity implements View.OnClickListener {

    private Context context;
    /**
     * Set from the launching intent and replaced by onNewIntent; share and the loads read
     * whichever is current.
     */
    private AdConfig adConfig;

    private MZWebView webView;
    private Button refreshButton;
    private Button closeButton;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_customerpage);

        // The extra is required: getUrl is called on it right after initViews.
        adConfig = (AdConfig) this.getIntent().getSerializableExtra("AdConfig");

        // initViews assigns webView, so it must run before the loadUrl below.
        initViews();
        webView.loadUrl(adConfig.getUrl());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the getIntent call below read the new extras rather
        // than the original ones.
        this.setIntent(intent);
        Bundle bundle = intent.getExtras();
        // An intent without extras keeps the current page and AdConfig.
        if (bundle != null) {
            adConfig = (AdConfig) this.getIntent().getSerializableExtra("AdConfig");
            webView.loadUrl(adConfig.getUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name here matches the one ended in onPause, so each visible period is counted
        // as one page view.
        MobclickAgent.onPageStart("CustomerPageActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CustomerPageActivity");
    }

    public void back(View view) {
        this.finish();
    }

    public void share(View v) {
        // Shares the title, URL and icon of the current AdConfig, including one replaced through
        // onNewIntent.
        AppUtils.shareWithTitle(context, adConfig.getTitle(), adConfig.getUrl(), adConfig.getIcon());
    }

    public void refresh(View v) {
        webView.refresh();
    }

    public void close(View v) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // The refresh and close buttons and the back layout are wired in initViews; the back
        // layout finishes the screen directly, as back() does.
        switch (v.getId()) {
            case R.id.ecommerce_refresh_button:
                refresh(v);
                break;

            case R.id.ecommerce_close_button:
                close(v);
                break;

            case R.id.bt_back:
                this.finish();
                break;

            default:
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        webView = (MZWebView) this.findViewById(R.id.MZWebView);
        webView.setProgressStyle(MZWebView.defaultProgressStyle);
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);
        webView.setJavaScriptEnabled(true);
        // Pages are always fetched from the network rather than the web cache.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        refreshButton = (Button) this.findViewById(R.id.ecommerce_refresh_button);
        refreshButton.setOnClickListener(this);

        closeButton = (Button) this.findViewById(R.id.ecommerce_close_button);
        closeButton.setOnClickListener(this);

        backLayout = (LinearLayout) this.findViewById(R.id.bt_back);
        backLayout.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a held key is used, and only when the page has history;
        // otherwise the default handling runs and closes the screen.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
