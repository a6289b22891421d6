package com.syrotec.mz.view;

import android.content.SharedPreferences;

import com.syrotec.mz.pojo.GoodsInfo;

import java.util.List;

/**
 * Goods list contract. The cache methods are keyed by a type string, and cacheGoods stores a
 * fetched list while showGoods shows one.
 */
public interface GoodsView extends BaseView {
    void showGoods(List<GoodsInfo> list);
    void saveGoodsCache(String type);
    void removeGoodsCache(String type);
    List<GoodsInfo> loadGoodsCache(String type);
    void cacheGoods(List<GoodsInfo> list);
    boolean isRecordedToday();
    boolean isNetworkAvailable();
    SharedPreferences getPreferences();
    void showGoodsLoading();
    void hideGoodsLoading();
}
