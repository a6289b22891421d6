/*
 * Works in both directions. Results arrive per goods type, and the caller can ask the view whether
 * the network is up, whether today is recorded, and for its SharedPreferences.
 */
package com.syrotec.mz.view.callback;

import android.content.SharedPreferences;

import com.syrotec.mz.pojo.GoodsInfo;

import java.util.List;

public interface GoodsListCallback extends BaseView {

    public void showCachedGoods(String type);
    public void onGoodsLoaded(String type, List<GoodsInfo> goodsList);
    public boolean isRecordedToday();
    public boolean isNetworkAvailable();
    public SharedPreferences getPreferences();
}
