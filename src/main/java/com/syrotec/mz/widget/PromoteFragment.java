/*
 * Shows a paged list of nearby promotions, filtered by a keyword taken from a row of category tabs
 * or typed into a search box. onCreateView binds the views, builds one tab per entry in categories
 * and then runs startLocation. If the application already has a fix, promotes load at once;
 * otherwise the shared location client is started and PromoteLocationListener loads the first page
 * when a result comes. The tab, search, refresh and load-more handlers all change page, pageCount
 * and keyword on this fragment and then call presenter.loadPromotes. Results come back through the
 * PromoteView methods, mainly setPageCount and showPromotes.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.PromoteAdapter;
import com.syrotec.mz.presenter.PromotePresenter;
import com.syrotec.mz.pojo.PromoteInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.PromoteView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 推广信息列表
 *
 */
public class PromoteFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, PromoteView {

    SyncHorizontalScrollView navScroll;
    RadioGroup navGroup;
    int selectedLeft = 0;
    /**
     * Backing list handed to the adapter and read by position in PromoteItemClickListener;
     * showPromotes clears it on page 1 and appends on later pages.
     */
    List<PromoteInfo> promotes = new ArrayList<>();
    PromotePresenter presenter;
    LinearLayout loadingLayout;
    RelativeLayout emptyLayout;
    /**
     * page is 1-based. pageCount stays 0 until setPageCount reports a total.
     */
    int page = 1;
    int pageCount = 0;
    /**
     * Filter sent with every load; it starts empty and is replaced when a tab is checked or a
     * search is made.
     */
    String keyword = "";
    private RelativeLayout navLayout;
    private ImageView navLeftArrow;
    private ImageView navRightArrow;
    private int navItemWidth;
    private LayoutInflater inflater;
    private LinearLayout backButton;
    private Button searchButton;
    MyEditText searchEdit;
    private SwipeRefreshLayout refreshLayout;
    private DropDownListView listView;
    private PromoteAdapter adapter;
    private TextView noDataText;

    /**
     * Tab labels, in order; a tab's index is both its RadioButton id and the keyword it selects.
     */
    public static String[] categories = {"美食", "电影", "酒店", "KTV", "外卖", "旅游", "购物", "休闲娱乐", "生活服务"};

    private LocationClient locationClient = null;
    private PromoteLocationListener locationListener;
    /**
     * These defaults hold only until startLocation copies the coordinates stored on the
     * application object.
     */
    double latitude = 22.530814;
    double longitude = 114.024402;


    public PromoteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // bindViews must come first: initNavMetrics uses navScroll and navLayout, and
        // startLocation uses loadingLayout, emptyLayout and noDataText, all of which are set
        // there.
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        bindViews(view);
        initNavMetrics();
        bindNavListener();
        startLocation();

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promote;
    }

    @Override
    public void onDestroy() {
        // locationClient is only assigned in startLocation, which onCreateView always runs. The
        // client is the application's, so this fragment's listener leaves it.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with the current keyword and position, and because
        // page is 1, showPromotes replaces the old rows.
        page = 1;
        pageCount = 0;
        presenter.loadPromotes(activity, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(page), keyword, false);
    }

    @Override
    public void showPromoteLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePromoteLoading() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        noDataText.setText("没有你要的数据！");
        // The pull-to-refresh spinner is stopped here as well, so a load that ends in this method
        // also ends a refresh gesture.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(activity);
    }

    @Override
    public void showPromotes(List<PromoteInfo> promotes) {
        // The load-more state is ended first. The footer keeps its load-more style unless page
        // equals pageCount. While pageCount is still 0, page is at least 1 and never matches, so
        // more is offered. Example: with pageCount 3, page 3 turns the style off.
        listView.onBottomComplete();
        if (page == pageCount) {
            listView.setOnBottomStyle(false);
        } else {
            listView.setOnBottomStyle(true);
        }
        // Page 1 replaces the rows; later pages append. Example: page 1 with 10 items, then page 2
        // with 10 items, leaves 20 rows.
        if (page == 1) {
            this.promotes.clear();
            adapter.notifyDataSetInvalidated();
        }

        this.promotes.addAll(promotes);
        adapter.setPromotes(this.promotes);
    }

    @Override
    public void setPageCount(int count) {
        pageCount = count;
    }

    @Override
    public void showNetworkError() {
        // Clears the list's bottom loading state before the base class reports the error, so a
        // failed load-more does not leave it pending.
        listView.onBottomComplete();
        super.showNetworkError();
    }

    private void bindNavListener() {
        navGroup.setOnCheckedChangeListener(new NavCheckedChangeListener(this));
    }

    private void initNavMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab is a quarter of the screen wide, so four fit at once. Example: a 1080 px
        // display gives 270 px tabs, and nine categories make a 2430 px strip.
        navItemWidth = dm.widthPixels / 4;
        navScroll.init(navLayout, navLeftArrow, navRightArrow, activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildNavItems();
    }

    private void buildNavItems() {
        // Cleared first, so a rebuild does not add a second set of tabs.
        navGroup.removeAllViews();
        for (int i = 0; i < categories.length; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.promote_nav_radiogroup_item, null);
            // The id equals the index i; NavCheckedChangeListener relies on this to map a checked
            // id to its child and category.
            radioButton.setId(i);
            radioButton.setText(categories[i]);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(navItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            radioButton.setChecked(false);
            navGroup.addView(radioButton);
        }
    }

    private void bindViews(View view) {
        navLayout = (RelativeLayout) view.findViewById(R.id.rl_nav);
        navScroll = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
        navGroup = (RadioGroup) view.findViewById(R.id.rg_nav_content);
        navLeftArrow = (ImageView) view.findViewById(R.id.iv_nav_left);
        navRightArrow = (ImageView) view.findViewById(R.id.iv_nav_right);


        backButton = (LinearLayout) view.findViewById(R.id.bt_back);
        backButton.setOnClickListener(new PromoteBackClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_1, R.color.refresh_2, R.color.refresh_3, R.color.refresh_4);


        loadingLayout = (LinearLayout) view.findViewById(R.id.screen_loading_root);

        listView = (DropDownListView) view.findViewById(R.id.content_listview);
        listView.setOnItemClickListener(new PromoteItemClickListener(this));
        emptyLayout = (RelativeLayout) view.findViewById(R.id.nothing_layout);
        // The same layout is the list's empty view and the tap-to-retry target.
        listView.setEmptyView(emptyLayout);
        emptyLayout.setOnClickListener(new PromoteRetryClickListener(this));
        // Reaching the list bottom loads the next page through LoadMoreListener.
        listView.setOnBottomListener(new LoadMoreListener(this));
        initAdapter();

        searchEdit = (MyEditText) view.findViewById(R.id.promote_search);
        searchEdit.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        searchButton = (Button) view.findViewById(R.id.promote_search_button);
        searchButton.setOnClickListener(new SearchClickListener(this));
        noDataText = (TextView) view.findViewById(R.id.noDataTv);

    }

    private void initAdapter() {
        // The adapter is built on the fragment's own promotes list, the one showPromotes fills.
        adapter = new PromoteAdapter(getActivity(), promotes);
        listView.setAdapter(adapter);
    }

    /**
     * 定位
     */
    final void startLocation() {
        // Every call, including retries, creates a new presenter and a new listener, which replaces
        // the one registered before, so one listener of this fragment is on the client.
        presenter = new PromotePresenter(this);
        // The client and the last known coordinates live on the application object, not on this
        // fragment.
        locationClient = ((ApplicationController) activity.getApplication()).locationClient;
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationListener = new PromoteLocationListener();
        locationClient.registerLocationListener(locationListener);
        // This overwrites the field defaults before the located check, so these values are used
        // whenever no new fix arrives.
        longitude = ((ApplicationController) activity.getApplication()).longitude;
        latitude = ((ApplicationController) activity.getApplication()).latitude;
        // Without a fix, a fresh listener replaces the one just added and the loading view is
        // shown. A stopped client is started, and the listener loads the list when a result comes.
        // A client that is already running instead shows the failure text at once, without
        // waiting.
        if(!((ApplicationController) activity.getApplication()).located){
            locationClient.unRegisterLocationListener(locationListener);
            locationListener = new PromoteLocationListener();
            locationClient.registerLocationListener(locationListener);
            loadingLayout.setVisibility(View.VISIBLE);
            if (!locationClient.isStarted()) {
                locationClient.start();
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataText.setText("获取数据失败！");
            }
        }else{
            // With a fix already known, the first page loads immediately, with the final flag true
            // as on a tab change.
            presenter.loadPromotes(activity, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(page), keyword, true);
        }
    }

    /**
     * Inner class, so it reads and writes the fragment's coordinates, presenter and views
     * directly.
     */
    public class PromoteLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 161：网络定位结果
            if (location.getLocType() == 161) {
                // Only a type 161 result updates the coordinates and loads; any other type shows
                // the failure text and loads nothing.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                System.out.println("重新定位成功后：" + latitude + "  " + longitude + new DateTime());
                // page is not reset here, so the load uses whatever page is current, which is 1
                // right after creation.
                presenter.loadPromotes(activity, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(page), keyword, true);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                noDataText.setText("获取数据失败！");
            }
        }
    }

}
