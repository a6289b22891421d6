/*
 * Shows the user's invite code and a generated share image, and offers app sharing, a friend list
 * and a help page. Both the code and the image read the user info cached by ApplicationController.
 * The image request sends the user id and screen size as JSON, which is encoded,
 * character-substituted and signed before being placed in the API URL that the image loader
 * fetches. onCreate builds the display options before initViews, because loadShareImage, called
 * from initViews, passes them to the loader.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.ParamEncoder;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.widget.MZActivityHeader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能: 显示分享信息
 */

public class ShareActivity extends Activity implements View.OnClickListener {

    private Context context;

    private TextView shareButton;

    /**
     * 功能: 显示"我的邀请码"，邀请码是用户ID
     */
    private TextView shareCodeText;

    private MZActivityHeader header;

    private ImageView shareImage;

    private DisplayImageOptions imageOptions;

    ProgressBar loadingBar;

    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Shows the loading animation while fetching, and share_image when the URL is empty or the
        // load fails. RGB_565 uses two bytes per pixel instead of four. The image is cached in
        // memory and on disk, so the same URL can be shown again without refetching.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.anim_loading_fragment_loading)  // resource or drawable
                .showImageForEmptyUri(R.drawable.share_image)  // resource or drawable
                .showImageOnFail(R.drawable.share_image)  // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ShareActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ShareActivity");
    }

    /**
     * 功能：返回按钮，退出当前页面
     */
    public void back(View view) {
        finish();
    }

    /**
     * 功能: 初始化控件
     */
    private void initViews() {

        shareButton = (TextView) findViewById(R.id.share_button);
        shareImage = (ImageView) findViewById(R.id.share_imageview);
        shareCodeText = (TextView) findViewById(R.id.shareCode_Tv);

        loadingBar = (ProgressBar) findViewById(R.id.loading_progress_bar);

        header = (MZActivityHeader) findViewById(R.id.head);
        header.setBackBtVisibility(View.VISIBLE);

        backButton = (LinearLayout) findViewById(R.id.bt_back);
        // Back taps go to ShareCloseListener, which is built with this activity.
        backButton.setOnClickListener(new ShareCloseListener(this));

        // If readUserId returns null, the format call renders the text "null".
        shareCodeText.setText(String.format("%s", readUserId()));

        loadShareImage();
        shareButton.setOnClickListener(this);
    }

    public void friendList(View view) {
        Intent intent = new Intent(context, FriendListActivity.class);
        startActivity(intent);
    }

    public void share() {
        AppUtils.shareApp(context);
    }

    public void shareHelp(View v) {

        Intent intent = new Intent(context, AdvWebViewActivity.class);
        // 填写分享帮助链接
        intent.putExtra("url", String.format("%s", getString(R.string.web_url) + "yaoqing.html"));
        startActivity(intent);
    }

    /**
     * 读取UserID
     */
    private String readUserId() {

        String json = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            // If deserializing throws, the trace is printed and the id comes from the freshly
            // constructed UserInfo.
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return userInfo.getUserid();

    }


    /**
     * 功能：加载分享图片
     */
    private void loadShareImage() {

        String json = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Screen size in pixels, for example 1080 by 1920, sent as the strings "1080" and "1920"
        // under width and height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // 准备参数
        Map<String, String> params = new HashMap<String, String>();

        /*
            分享图片API参数
            @param userid   分享人ID
            @param width    手机屏幕宽度
            @param height   手机屏幕高度
         */

        params.put("userid", userInfo.getUserid());
        params.put("width", String.valueOf(screenWidth));
        params.put("height", String.valueOf(screenHeight));

        String jsonStr = null;
        if (params != null) {
            Gson gson = new Gson();
            // Gson turns the map into a JSON object of string values, such as
            // {"userid":"42","width":"1080","height":"1920"}, with key order following the
            // HashMap.
            jsonStr = gson.toJson(params);
            System.out.println(jsonStr);
        }

        // The API user name is read from the application object, so the app's Application class
        // must be ApplicationController or this cast fails.
        String apiUserName = ((ApplicationController)context.getApplicationContext()).getUserName();
        // The JSON is wrapped by ParamEncoder.buildParams together with the user name, then run
        // through StringCodec.substituteAlphabet. That substituted string is what both the
        // signature and the d parameter use, so these steps must stay in this order.
        String encodedStr = ParamEncoder.buildParams(context, "2015", apiUserName, jsonStr);
        String codedParamsStr = StringCodec.substituteAlphabet(encodedStr);
        String signature = StringCodec.signParams(codedParamsStr);

        // The URL has the form api_url?d=<coded>&c=<signature> and is handed to the image loader
        // as the image address.
        String url = String.format("%s?d=%s&c=%s", getString(R.string.api_url), codedParamsStr, signature);

        // ShareImageLoadListener and ShareProgressListener, each built with this activity, receive
        // the load and progress events for the image view.
        ImageLoader.getInstance().displayImage(url, shareImage, imageOptions
                , new ShareImageLoadListener(this)
                , new ShareProgressListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled here; it calls AppUtils.shareApp.
        switch (view.getId()) {
            case R.id.share_button:
                share();
                break;
        }
    }
}
