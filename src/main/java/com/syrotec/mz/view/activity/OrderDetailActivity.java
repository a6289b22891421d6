/*
 * Shows one order's details passed in through intent extras, lets the user open a notice page for
 * the order link, and shares the order through the one-key share panel. onCreate binds the views,
 * reads the extras into fields, then fills the text views and shows or hides the pay-code and link
 * rows. onClick routes back, share and open taps by view id. The share flow takes the title link
 * from the cached user info and uses the price, title, icon and "Url" values captured in onCreate,
 * so it relies on onCreate having run first.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class OrderDetailActivity extends Activity implements View.OnClickListener{

    private String url;
    /**
     * Read from the "Url" extra, a different key from the lower-case "url" one, and used only as
     * the shared link and site link; the lower-case value is the one shown in the link row and
     * passed to the notice page.
     */
    private String shareUrl;
    private String price;
    private String datetime;
    private String title;
    private String status;
    private String icon;
    private String coupon;
    private LinearLayout backButton;
    private TextView nameText, priceText, timeText, stateText, openText,payCodeText,urlText;
    private FrameLayout payCodeView,shareButton;
    private LinearLayout uriView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetil);
        // Views must be looked up before the extras are applied below, since every set call uses
        // the fields that initViews assigns.
        initViews();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        shareUrl = intent.getStringExtra("Url");
        price   = intent.getStringExtra("Price");
        datetime   = intent.getStringExtra("Datetime");
        status   = intent.getStringExtra("Status");
        title   = intent.getStringExtra("Title");
        icon   = intent.getStringExtra("Icon");
        coupon   = intent.getStringExtra("Coupon");
        // Pay-code row visibility: a null coupon leaves the layout default, any non-null coupon
        // shows it, and an empty coupon is shown here and then hidden by the check below. For
        // example, "" ends up GONE, while "A1" stays VISIBLE with that text.
        if(coupon!=null){
            payCodeView.setVisibility(View.VISIBLE);
            payCodeText.setText(coupon);
        }
        // Only an empty string hides the link row; a missing extra (null) leaves the row at its
        // layout default.
        if("".equals(url)){
            uriView.setVisibility(View.GONE);
        }
        if("".equals(coupon)){
            payCodeView.setVisibility(View.GONE);
        }
        nameText.setText(title);
        timeText.setText("下单时间: "+datetime);
        priceText.setText("￥"+price);
        urlText.setText(url);
        // Only "1" (redeemed) and "0" (processing) set a status label; any other value keeps the
        // text the layout gives.
        if("1".equals(status)){
            stateText.setText("已兑换");
        }
        if("0".equals(status)){
            stateText.setText("处理中");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause must end the same page name so the pair matches.
        MobclickAgent.onPageStart("OrderDetailActivity");

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetailActivity");
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Ids not listed fall to the default branch and are ignored.
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_share:
                share(this);
                break;

            case R.id.order_open:
                openNotice();
                break;

            default:
                break;
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener for back, open and
     * share, which onClick then tells apart by id.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {

        shareButton = (FrameLayout) findViewById(R.id.bt_share);
        payCodeView = (FrameLayout) findViewById(R.id.paycode_view);
        uriView = (LinearLayout) findViewById(R.id.uri_view);
        nameText = (TextView) findViewById(R.id.order_name);
        stateText = (TextView) findViewById(R.id.order_state);
        timeText = (TextView) findViewById(R.id.order_time);
        priceText = (TextView) findViewById(R.id.order_price);
        payCodeText = (TextView) findViewById(R.id.order_paycode);
        urlText = (TextView) findViewById(R.id.order_url);
        openText = (TextView) findViewById(R.id.order_open);
        backButton = (LinearLayout) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        openText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        nameText.setText(title);
        timeText.setText("下单时间"+datetime);
        priceText.setText("￥"+price);
        urlText.setText(url);
        if("1".equals(status)){
            stateText.setText("已兑换");
        }
        if("0".equals(status)){
            stateText.setText("处理中");
        }
    }
    /**
     * Opens the notice page with the same lower-case url shown in the link row, under the extra
     * key "url".
     */
    private void openNotice(){
        Intent intent = new Intent(this, NoticeDetailActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * The cached user info is deserialized first; if that throws, the stack trace is printed and
     * the freshly made UserInfo stays in place, so getCode below still has an object to call.
     * ShareSDK is initialized before the OnekeyShare is created.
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
        oks.setTitle("我在星豆商城兑换了商品啦~~");
        // Joins the price and title into the share text, so price "100" and title "Card" give
        // 我成功使用100元兑换了Card.
        shareContent = "我成功使用"+price+"元兑换了"+title;
        // titleUrl是标题的网络链接
        oks.setTitleUrl(userInfo.getCode());
        // text是分享文本
        oks.setText(shareContent);
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        // imageUrl是图片的网络路径
        oks.setImageUrl(icon);

        // url是分享链接
        oks.setUrl(shareUrl);
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(mContext.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

        //去掉toast
        oks.setSilent(true);

        // 启动分享GUI
        oks.show(mContext);
    }

}
