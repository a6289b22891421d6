/*
 * Shows the web page of an AdConfig passed as the "AdConfig" extra, with refresh, close, back and
 * share actions, and reports an ad click when the screen is created. onCreate reads the stored
 * user info through AppUtils.deserialize and configures and loads the web view. It then hands the
 * ad's app ID, the user and this activity to ApiClient.countAdClick. The three ClickCountCallback
 * methods have empty bodies, so the outcome of the click report changes nothing on screen.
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

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ClickCountCallback;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * Web page for the AdConfig passed as the "AdConfig" extra; also starts a screen-task fetch for
 * the current user and serves as its ClickCountCallback.
 */
public class EcommerceActivity extends Activity implements View.OnClickListener, ClickCountCallback {

    private Context context;
    /**
     * Replaced by onNewIntent; share and the loads read the current value.
     */
    private AdConfig adConfig;

    private MZWebView webView;
    private Button refreshButton;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ecommerce);

        adConfig = (AdConfig) this.getIntent().getSerializableExtra("AdConfig");
        // The stored JSON is passed to AppUtils.deserialize as is; any failure is only printed.
        String userInfoJson = ApplicationController.getUserInfoJson(this);
        // If deserialization throws, userInfo stays null and the click is still reported with a
        // null user.
        UserInfo userInfo = null;
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, null);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // initViews assigns webView, so it must run before the loadUrl below, and the "AdConfig"
        // extra must be present.
        initViews();
        webView.loadUrl(adConfig.getUrl());

        // This activity is passed both as the context and as the ClickCountCallback.
        this.startEcommerce(this, adConfig.getAppid(), userInfo, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent makes getIntent below return the new extras.
        this.setIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras the current page and AdConfig are kept, and no new click is reported,
        // because only onCreate calls startEcommerce.
        if (bundle != null) {
            adConfig = (AdConfig) this.getIntent().getSerializableExtra("AdConfig");
            webView.loadUrl(adConfig.getUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EcommerceActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("EcommerceActivity");
    }

    public void back(View v) {
        this.finish();
    }

    public void share(View v) {
        // Shares the current AdConfig, including one replaced by onNewIntent.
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
        // Only the refresh and close buttons are wired to this listener in initViews.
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
        // Pages bypass the web cache on every load.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        refreshButton = (Button) this.findViewById(R.id.ecommerce_refresh_button);
        refreshButton.setOnClickListener(this);

        closeButton = (Button) this.findViewById(R.id.ecommerce_close_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press with page history goes back a page; otherwise the
        // screen closes.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new ApiClient is created for every report, and the callback receives the response.
     */
    public void startEcommerce(Context context, String appId, UserInfo user, ClickCountCallback callback) {
        ApiClient client = new ApiClient();
        client.countAdClick(context, appId, user, callback);
    }

    /**
     * Errors from the click report are ignored here.
     */
    @Override
    public void showError(int code) {

    }

    /**
     * A counted click produces no visible change.
     */
    @Override
    public void onClickCounted() {

    }

    @Override
    public void hideLoading() {

    }

}
