/*
 * Shows a shop item's web page from the "url" extra in an MZWebView and shares that page through
 * the one-key share panel. initViews must run before the URL is loaded, since it assigns and
 * configures the web view and registers this activity for back and share taps. The url field set
 * in onCreate is then reused as the shared link and site link.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.widget.MZActivityHeader;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 商城商品详情
 */
public class ShopListDetailActivity extends Activity implements View.OnClickListener {

    private String url;

    private MZWebView webView;

    private MZActivityHeader header;

    private RelativeLayout noticeLayout;

    private LinearLayout backButton;
    private FrameLayout shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mzshop_detail);

        initViews();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Loads only after initViews has set webView; the url field keeps the value for share.
        webView.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks the page under the name NoticeDetailActivity; onPause ends that same name so the
        // start and end calls match.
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

        // Ids other than back and share fall to the no-op default.
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_share:
                share(this);
                break;

            default:
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {

        header = (MZActivityHeader) findViewById(R.id.head);
        header.setActivityTitle("商品详情");

        noticeLayout = (RelativeLayout) findViewById(R.id.not_view);
        // The notice layout is always hidden here, leaving the web view as the page content.
        noticeLayout.setVisibility(View.GONE);

        webView = (MZWebView) findViewById(R.id.MZWebView);

        // Uses the same web settings as the promote page, without a progress style: no scroll
        // bars, no long-press, a wide viewport, JavaScript on, and LOAD_NO_CACHE so each load goes
        // to the network.
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);

        webView.setJavaScriptEnabled(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        backButton = (LinearLayout) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        shareButton  = (FrameLayout) findViewById(R.id.bt_share);
        shareButton.setOnClickListener(this);
    }

    /**
     * Deserializes the cached user info, keeping a new UserInfo if that throws, then initializes
     * ShareSDK before building the OnekeyShare. Title, text and image are fixed, and the image URL
     * is web_url plus img/logo.png.
     */
    public void share(final Context mContext) {

        String json = ApplicationController.getUserInfoJson(mContext);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        String shareContent;
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("星豆锁屏随时随地赚钱");
        oks.setTitleUrl("星豆商城");
        // String.format with no arguments returns the text unchanged.
        shareContent = String.format("一边锁屏一边赚钱，星豆锁屏，轻松赚话费");
        // text是分享文本
        oks.setText(shareContent);
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        // imageUrl是图片的网络路径
        oks.setImageUrl(mContext.getString(R.string.web_url) + "img/logo.png");

        // url是分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(mContext.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        //去掉toast
        oks.setSilent(true);

        // 启动分享GUI
        oks.show(mContext);
    }



}
