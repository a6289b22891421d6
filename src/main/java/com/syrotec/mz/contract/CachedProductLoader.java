package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.SettingsView;

/**
 * 获取商品列表
 *
 */
public interface CachedProductLoader {

   /**
    * On a logged-in first launch, isReload true forces a network fetch.
    */
   void loadProductsWithCache(Context context, String type, boolean isReload, SettingsView settingsView);
}
