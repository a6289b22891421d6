/*
 * Decides for each product type whether to show cached goods or fetch them, using the callback's
 * network state, its once-a-day record and a boolean flag per type in the callback's
 * SharedPreferences. A network fetch goes through a new ApiClient, which reports to the same
 * callback.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.CachedProductLoader;
import com.syrotec.mz.view.callback.GoodsListCallback;

public class CachedProductLoaderImpl implements CachedProductLoader {
    @Override
    public void loadProductsWithCache(Context context, String type, boolean isReload, GoodsListCallback goodsListCallback) {
        SharedPreferences sp = goodsListCallback.getPreferences();
        // When the network is unavailable, the cached list is always used, whatever isReload says.
        if(goodsListCallback.isNetworkAvailable()){
            if(!goodsListCallback.isRecordedToday()){
                // The first load of the day wipes every stored preference before fetching from the
                // network.
                sp.edit().clear().commit();
                System.out.println("今天第一次加载");
                loadFromNetwork(context, type, goodsListCallback);
            }else if(sp.getBoolean(type,false) && !isReload){
                System.out.println("已经缓存过, 从缓存获取商品列表信息");
                goodsListCallback.showCachedGoods(type);
            }else {
                System.out.println("没有缓存过,从网络获取商品列表信息"+type);
                loadFromNetwork(context, type, goodsListCallback);
            }
        }else {
            System.out.println("直接缓存中取");
            goodsListCallback.showCachedGoods(type);
        }
    }

    /**
     * The type flag is read above but never written in this class, so it must be set elsewhere for
     * the cache branch to be taken.
     */
    private void loadFromNetwork(Context context, String type, GoodsListCallback goodsListCallback){

        ApiClient apiClient = new ApiClient();
        apiClient.getMallList(context,type, goodsListCallback);
    }
}
