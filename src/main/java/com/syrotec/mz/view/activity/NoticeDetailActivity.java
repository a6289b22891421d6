/*
 * Shows the page given by the "url" intent extra in an MZWebView, under a header titled 详情,
 * reusing the goods-detail layout with its not_view area hidden. initViews must run before loadUrl
 * because it finds and configures the web view. The back area and back(View) both just close the
 * activity, and page timing is reported to analytics between onResume and onPause.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.MZActivityHeader;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

public class NoticeDetailActivity extends Activity implements View.OnClickListener {

    private MZWebView webView;
    private LinearLayout backLayout;
    private MZActivityHeader header;
    private FrameLayout shareLayout;
    private String shareKey, url;
    private RelativeLayout notViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        initViews();
        // The URL comes only from the starting intent's "url" extra.
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeDetailActivity");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NoticeDetailActivity");

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks on the share area, which uses the same listener,
        // match no case and do nothing.
        switch (v.getId()) {

            case R.id.bt_back:
                finish();
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        header = (MZActivityHeader) findViewById(R.id.head);
        // shareKey is not assigned in this class before this check, so the share button's
        // visibility depends only on its value at this point.
        header.setActivityTitle("详情");

        if ("123".equals(shareKey)) {
            header.setShareBtVisibility(View.GONE);
        }

        notViewLayout = (RelativeLayout) findViewById(R.id.not_view);
        notViewLayout.setVisibility(View.GONE);

        webView = (MZWebView) findViewById(R.id.MZWebView);

        // JavaScript is on and the cache is bypassed, so each opening fetches the page fresh; long
        // clicks and scroll bars are disabled.
        this.webView.setClickable(true);
        this.webView.setLongClickable(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setUseWideViewPort(true);
        this.webView.setSupportZoom(false);
        this.webView.setBuiltInZoomControls(true);
        this.webView.setJavaScriptEnabled(true);
        this.webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        backLayout = (LinearLayout) findViewById(R.id.bt_back);
        backLayout.setOnClickListener(this);

        shareLayout = (FrameLayout) findViewById(R.id.bt_share);
        shareLayout.setOnClickListener(this);
    }

}
