/*
 * Fragment that shows the signed-in user's purchase history and serves as the GoodsHistoryView for
 * a HistoryPresenter. History is loaded with refresh=true in onCreateView and whenever a
 * "refurbish" broadcast reaches RefreshReceiver. It is loaded with refresh=false on
 * pull-to-refresh, or from the network settings button when online. Each load deserializes the
 * stored user-info JSON and hands the UserInfo to the presenter; the loading, hide and showHistory
 * callbacks then update the views. The receiver is registered in onActivityCreated and
 * unregistered in onDestroyView, and page start and end are reported to the analytics agent in
 * onResume and onPause.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.GoodsHistoryAdapter;
import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.HistoryPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.GoodsHistoryView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买历史列表视图
 * */
public class HistoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoodsHistoryView {
    protected SwipeRefreshLayout swipeRefresh;
    protected ListView listView;
    protected GoodsHistoryAdapter adapter;
    protected LinearLayout loadingLayout;
    // 网络错误通知视图
    protected RelativeLayout networkErrorLayout;
    protected Button settingsButton;

    private HistoryPresenter historyPresenter;
    private RelativeLayout emptyLayout;
    /** 历史商品信息 */
    List<GoodsHistoryInfo> histories = new ArrayList<>();
    protected List<GoodsInfo> goods = new ArrayList<>();
    /**
     * 初始化控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        initViews(v);
        // The presenter must exist before loadHistories, which calls it directly.
        historyPresenter = new HistoryPresenter(this);
        loadHistories(true);

        return v;
    }

    /**
     * 渲染布局
     *
     * @see BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host in the inherited activity field, which loadHistories and the click
        // listeners all use.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics agent times how long this page is
        // visible.
        MobclickAgent.onPageStart("HistoryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryFragment");
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh passes false, while the first load and the broadcast pass true; the
        // presenter decides what the flag changes.
        loadHistories(false);
    }

    @Override
    public void showHistoryLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideHistoryLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Also clears the network error view, so a successful reload removes an earlier error
        // screen.
        networkErrorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showHistory(List<GoodsHistoryInfo> histories) {
        this.histories = histories;
        adapter = new GoodsHistoryAdapter(activity, histories);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化视图
     */
    private void initViews(View v) {
        swipeRefresh = (SwipeRefreshLayout)v.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2,
                R.color.refresh_3, R.color.refresh_4);

        loadingLayout = (LinearLayout)v.findViewById(R.id.screen_loading_root);
        networkErrorLayout = (RelativeLayout)v.findViewById(R.id.network_not_available);
        settingsButton = (Button)v.findViewById(R.id.bt_setting_net);
        // That button either reloads the history or opens Wi-Fi settings, depending on
        // connectivity at tap time.
        settingsButton.setOnClickListener(new NetworkSettingsClickListener(this));
        listView = (ListView)v.findViewById(R.id.content_listview);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        emptyLayout = (RelativeLayout)v.findViewById(R.id.nothing_layout);
        listView.setEmptyView(emptyLayout);

    }

    /**
     * 读取当前用户信息并加载购买历史
     */
    void loadHistories(boolean refresh) {
        System.out.println("获取购买历史列表数据 。。。。。。。。。。");
        String json = ApplicationController.getUserInfoJson(activity);
        // If deserialization throws, this empty UserInfo is what reaches the presenter.
        UserInfo info = new UserInfo();
        try {
            info = (UserInfo)AppUtils.deserialize(json, info);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        historyPresenter.loadHistory(activity, info, refresh);

    }


    /**
     * Created once with the fragment, so the same instance is registered and later unregistered.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    @Override
    public void onDestroyView() {
        // Must pair with the registration in onActivityCreated, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        // The action string must match both the broadcast senders and the check in
        // RefreshReceiver.
        filter.addAction("refurbish");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

}
