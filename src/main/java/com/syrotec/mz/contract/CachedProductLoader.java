package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.GoodsListCallback;

/**
 * 获取商品列表
 *
 */
public interface CachedProductLoader {

   /**
    * Online, once today is recorded, isReload true forces a network fetch.
    */
   void loadProductsWithCache(Context context, String type, boolean isReload, GoodsListCallback goodsListCallback);
}
