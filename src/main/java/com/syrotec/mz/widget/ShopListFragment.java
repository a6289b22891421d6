/*
 * Shows a list of shop items with images, requested from ApiClient when the view is created.
 * onCreateView restores the user info from its stored string and reads the screen size. It sets up
 * the header, the buttons and the list, then asks for page "7" with this fragment as the ShopView
 * callback. Results arrive in showShops, which replaces shops and binds a new ShopAdapter.
 * ShopItemClickListener later reads shops by the tapped position and stores the choice in
 * selectedShop.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.ShopAdapter;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.MzShop;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ShopView;
import com.syrotec.mz.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表界面
 */
public class ShopListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ShopView{
    private int screenWidth;
    private int screenHeight;

    private LinearLayout backButton;
    private MZActivityHeader header;
    private FrameLayout shareButton;

    private String sessionKey;
    private UserInfo userInfo;
    protected ListView listView;
    /**
     * Replaced, not filled, by showShops; it must be the same list the adapter shows, because item
     * clicks index into it by position.
     */
    protected List<MzShop> shops = new ArrayList<>();
    private ShopAdapter adapter;
    private ImageLoader imageLoader;
    protected DisplayImageOptions imageOptions;
    MzShop selectedShop;//当前点击的对象
    private RelativeLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        sessionKey = ApplicationController.getUserInfoJson(activity);
        userInfo=new UserInfo();

        // img_null is shown while loading, for an empty URI and on failure. RGB_565 uses 2 bytes
        // per pixel instead of 4 for ARGB_8888, at the cost of alpha.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_null)
                .showImageForEmptyUri(R.drawable.img_null).showImageOnFail(R.drawable.img_null).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Must be set before initViews, which gives this loader to the scroll listener.
        imageLoader=ImageLoader.getInstance();
        try {
            // If deserializing fails, the exception is only printed and userInfo stays the empty
            // instance made above, so the request below is still sent.
            userInfo=(UserInfo) AppUtils.deserialize(sessionKey, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Log.i("shop","========宽："+screenWidth+"======高："+screenHeight);
        initViews(rootView);
        // The screen width goes as a string; passing this as the callback routes the result to
        // showShops.
        loadShops(activity, "7", userInfo, String.valueOf(screenWidth), this);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mizuanshop;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("ShopImgListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopImgListFragment");
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    private void initViews(View v) {
        backButton=(LinearLayout)v.findViewById(R.id.bt_back);
        shareButton=(FrameLayout)v.findViewById(R.id.bt_share);
        shareButton.setOnClickListener(new ShopShareClickListener(this));

        //初始化header
        header=(MZActivityHeader)v.findViewById(R.id.head);
        header.setActivityTitle("米钻商城");
        header.setVisibility(View.VISIBLE);
        header.setBackBtVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ShopListBackClickListener(this));
        emptyLayout = (RelativeLayout) v.findViewById(R.id.nothing_layout);
        listView = (ListView) v.findViewById(R.id.content_listview);
        // The empty layout is shown whenever the adapter has no rows, including before the first
        // response arrives.
        listView.setEmptyView(emptyLayout);
        // The two true flags pause image loading both while the user drags and while the list
        // flings, then resume it when scrolling stops.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        listView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 加载商城列表
     * @param context
     * @param page
     * @param userInfo
     */
    public void loadShops(Context context, String page, UserInfo userInfo,String screenWidth,ShopView callback) {
        ApiClient apiClient=new ApiClient();
        apiClient.fetchShopList(context,page,userInfo,screenWidth,callback);
    }
    @Override
    public void showShops(List<MzShop> shopList) {
        shops=shopList;
        // A new adapter is made on each result, not a data refresh of the old one.
        adapter=new ShopAdapter(activity,shops);
        listView.setAdapter(adapter);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode) {

    }
}
