package com.syrotec.mz.view.callback;

import android.content.SharedPreferences;

import com.syrotec.mz.pojo.GoodsInfo;

import java.util.List;

public interface SettingsView extends BaseView {

    public void saveSetting(String userInfo);
    public void saveGoodsList(String goodsTitle, List<GoodsInfo> goodsList);
    public boolean isLoggedIn();
    public boolean isFirstLaunch();
    public SharedPreferences getPreferences();
}
