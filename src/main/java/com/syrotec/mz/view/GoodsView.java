package com.syrotec.mz.view;

import android.content.SharedPreferences;

import com.syrotec.mz.pojo.GoodsInfo;

import java.util.List;

/**
 * Goods list contract. The cache methods are keyed by a type string, and appendGoods takes a
 * further batch while showGoods takes a full list.
 */
public interface GoodsView extends BaseView {
    void showGoods(List<GoodsInfo> list);
    void saveGoodsCache(String type);
    void removeGoodsCache(String type);
    List<GoodsInfo> loadGoodsCache(String type);
    void appendGoods(List<GoodsInfo> list);
    boolean isLoggedIn();
    boolean isEmpty();
    SharedPreferences getPreferences();
    void onRefreshGoods();
    void onLoadMore();
}
