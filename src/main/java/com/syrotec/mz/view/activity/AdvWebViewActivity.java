/*
 * Shows a web page whose URL comes from the launching intent and, when an Advertisement extra is
 * present, reports a banner click through ApiClient together with the stored user. onCreate reads
 * the extras, deserializes the saved user info, configures the web view in initViews, loads the
 * page and then sends the click count. The activity is its own ClickCallback, so the report's
 * result returns here. onResume and onPause pair the analytics session and page calls.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ClickCallback;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class AdvWebViewActivity extends Activity implements ClickCallback {
    private MZWebView webView;
    private LinearLayout backLayout;
    private Advertisement advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values come from the launching intent. Only a banner passes the advertisement extra,
        // and only then is the click reported below.
        String url = getIntent().getStringExtra("url");
        advertisement = (Advertisement) getIntent().getSerializableExtra("advertisement");
        setContentView(R.layout.activity_adv_webview);
        String userInfoJson = ApplicationController.getUserInfoJson(this);
        // If deserialization throws, userInfo stays null and is still passed to the click report
        // below.
        UserInfo userInfo = null;
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // initViews must run before loadUrl, because it is what assigns webView from the layout
        // set above.
        initViews();
        webView.loadUrl(url);
        if (advertisement != null) this.openAdvertisement(this, advertisement.getId(), userInfo, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * All three ClickCallback handlers are empty, so the outcome of the banner click report does
     * not change the screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is resumed before the page timer starts, and onPause ends the page before
        // pausing the session.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AdvWebViewActivity");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdvWebViewActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the web view with JavaScript on, no cache, a wide viewport, no scrollbars and no
     * long press, then gives the back layout a listener built with this activity.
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

        backLayout = (LinearLayout) findViewById(R.id.bt_back);
        backLayout.setOnClickListener(new AdvWebViewBackListener(this));
    }

    /**
     * Each call builds a new ApiClient, and the count result goes to the given callback.
     */
    public void openAdvertisement(Context context, String advertId, UserInfo userInfo, ClickCallback callback) {
        ApiClient client = new ApiClient();
        client.countBannerClick(context, advertId, userInfo, callback);
    }
}
