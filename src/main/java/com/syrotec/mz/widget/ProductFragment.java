/*
 * Goods list for category code "3". The base class builds the view, then goods load once on
 * creation and again on pull-to-refresh. The analytics agent is told when the page starts and ends
 * as the fragment resumes and pauses.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * 商品购买板块商品列表
 *
 */
public class ProductFragment extends GoodsListFragment {

    public ProductFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        // The first load passes false, true, while onRefresh passes true, false; what the flags do
        // is decided by the presenter.
        presenter.loadGoods(activity, "3", false, true);
        return view;
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(activity, "3", true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProductFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductFragment");
    }
}
