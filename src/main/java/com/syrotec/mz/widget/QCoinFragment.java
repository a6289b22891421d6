/*
 * Goods list for category code "-1", loaded on creation and on pull-to-refresh. Page start and end
 * are reported to analytics on resume and pause under the name QCoinAndPrepaidCardFragment.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Q币/储值卡商品列表
 *
 */
public class QCoinFragment extends GoodsListFragment {

    public QCoinFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        // The cached goods for "-1" are removed before the first load, and unlike ProductFragment
        // and OthersFragment the first call passes true, true.
        removeGoodsCache("-1");
        presenter.loadGoods(activity, "-1", true, true);
        return view;
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(activity, "-1", true, false);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QCoinAndPrepaidCardFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QCoinAndPrepaidCardFragment");
    }
}
