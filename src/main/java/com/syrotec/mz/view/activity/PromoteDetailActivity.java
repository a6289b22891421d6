/*
 * Loads the page named by the "url" extra into an MZWebView with JavaScript on and caching off.
 * The back key walks the page's history before leaving the activity. onCreate configures the view
 * through initWebView before loading, and onKeyDown reads that same view.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * 封装广告页面
 *
 */
public class PromoteDetailActivity extends Activity {

    private Context context;

    private MZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_detail);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        initWebView();

        // Must follow initWebView, which assigns webView; until then the field is null.
        webView.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("星豆", "PromoteDetailActivity onResume");
        MobclickAgent.onPageStart("PromoteDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PromoteDetailActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Sets the default progress style, a wide viewport, no zoom support, no scroll bars and no
     * long-press. LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
     */
    @SuppressLint("WrongViewCast")
    private void initWebView() {

        webView = (MZWebView) findViewById(R.id.MZWebView);

        webView.setProgressStyle(MZWebView.defaultProgressStyle);
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);

        webView.setJavaScriptEnabled(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        boolean result;
        // Only the first back-key event, and only when there is history, goes back one page.
        // Held-key repeats and back presses with no history go to the default handling.
        if ((webView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
