/*
 * Fragment that lists goods and acts as the GoodsView for a GoodsListPresenter, which is created
 * in onCreateView after the views are bound. It gives the presenter callbacks for the loading and
 * empty states and for showing a list, plus per-type local caching through AppDao and a network
 * check. It also exposes two SharedPreferences files, one of which holds a once-per-day date flag.
 * Row taps go to GoodsItemClickListener, which reads the goods field that showGoods sets.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.GoodsListAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.presenter.GoodsListPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.GoodsView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 最新商品列表视图
 * */
public class GoodsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoodsView {
    protected SwipeRefreshLayout swipeRefresh;

    protected ListView listView;
    protected GoodsListAdapter adapter;
    /**
     * Starts as an empty list so the click listener's size guard holds before any data arrives;
     * showGoods replaces it.
     */
    protected List<GoodsInfo> goods = new ArrayList<>();
    protected LinearLayout loadingLayout;

    protected GoodsListPresenter presenter;

    private RelativeLayout emptyLayout;

    /**
     * 初始化控件
     *
     * @see com.syrotec.mz.widget.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        initViews(v);
        // Created after initViews, so any view callback made from here on finds the views already
        // bound.
        presenter = new GoodsListPresenter(this);

        return v;
    }

    /**
     * 渲染布局
     *
     * @see BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    /**
     * 手势下拉刷新时调用
     * */
    @Override
    public void onRefresh() {

    }

    /**
     * 显示加载视图，隐藏空数据视图
     * */
    @Override
    public void showGoodsLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Hides the empty placeholder so it does not show under the loading indicator.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载视图，结束刷新并显示空数据视图
     * */
    @Override
    public void hideGoodsLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Also stops the swipe spinner if the load came from a pull-to-refresh gesture.
        swipeRefresh.setRefreshing(false);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isRecordedToday() {
        // This checks whether today was already recorded. The first call each
        // day returns false and saves today's yyyy-MM-dd, and later calls that day return true.
        // The "" default never matches, so the first call ever returns false.
        SharedPreferences shoppingPreference = activity.getSharedPreferences("MI_ZUAN_ACTIVE_SHOPPINGCONFIG", Context.MODE_PRIVATE);
        /**
         * 请求直播数据时，判断今天是否已经发布过。
         * 未发布时，记录今天的日期。
         *
         * */
        String dateLive = shoppingPreference.getString("liveposteddate", "");
        boolean isPosted = false;
        // The date is formatted as year-month-day in the device's default time zone, so the stored
        // value stops matching at local midnight and the next call returns false again.
        String standarTime = new DateTime().toString("yyyy-MM-dd");
        if (dateLive.equalsIgnoreCase(standarTime)) {
            isPosted = true;
        } else {
            // commit() writes synchronously, so today's date is saved before this method returns.
            shoppingPreference.edit().putString("liveposteddate", standarTime).commit();
        }

        return isPosted;
    }

    /**
     * 加载缓存的商品数据
     * @return List<GoodsInfo>
     * */
    @Override
    public List<GoodsInfo> loadGoodsCache(String type) {
        // A fresh AppDao is opened for each call and closed before returning, so no database
        // handle is kept between calls. removeGoodsCache and cacheGoods follow the same open, use,
        // close pattern.
        AppDao dao = new AppDao(activity);
        List<GoodsInfo> list = dao.getGoodsByType(type);
        dao.closeDatabase();
        return list;
    }

    /**
     * 判断网络是否可用
     *
     * @return boolean
     * */
    @Override
    public boolean isNetworkAvailable() {
        // Returns true when the network is available.
        return AppUtils.isNetworkAvailable(activity);
    }

    @Override
    public SharedPreferences getPreferences() {
        // This file differs from the one isRecordedToday uses.
        return activity.getSharedPreferences("SHOPPINGCONFIG", Context.MODE_PRIVATE);
    }

    @Override
    public void showGoods(List<GoodsInfo> goods) {
        this.goods = goods;
        // Rebuilds the adapter so the list shows exactly the given goods, in the same order
        // GoodsItemClickListener indexes.
        adapter = new GoodsListAdapter(activity, goods);
        listView.setAdapter(adapter);
    }

    @Override
    public void saveGoodsCache(String json) {
    }


    /**
     * 移除缓存
     * */
    @Override
    public void removeGoodsCache(String type) {
        AppDao dao = new AppDao(activity);
        dao.deleteGoodsByType(type);
        dao.closeDatabase();
    }

    /**
     *
     * 缓存商品信息
     * @param goodsInfos 商品集合
     *
     * */
    @Override
    public void cacheGoods(List<GoodsInfo> goodsInfos) {
        AppDao dao = new AppDao(activity);

        dao.insertGoods(goodsInfos);
        dao.closeDatabase();
    }


    /**
     * 初始化视图
     */
    private void initViews(View v) {
        swipeRefresh = (SwipeRefreshLayout)v.findViewById(R.id.swipe_container);
        // Pull-to-refresh gestures call this fragment's onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2,
                R.color.refresh_3, R.color.refresh_4);

        loadingLayout = (LinearLayout)v.findViewById(R.id.screen_loading_root);
        listView = (ListView)v.findViewById(R.id.content_listview);
        // The listener keeps a reference to this fragment so it can read the current goods list at
        // tap time.
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        emptyLayout = (RelativeLayout)v.findViewById(R.id.nothing_layout);

        listView.setEmptyView(emptyLayout);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
