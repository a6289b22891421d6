/*
 * Settings contract with show and append list callbacks, a cash save hook, a user getter and three
 * load-state callbacks.
 */
package com.syrotec.mz.view;

import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserInfo;

import java.util.List;

public interface SettingView extends BaseView {
    void saveCash(String cash);
    void showSettings(List<MySetting> settings);
    void appendSettings(List<MySetting> settings);
    UserInfo getUserInfo();
    void showSettingsLoading();
    void onSettingsLoaded();
    void onSettingsLoadFailed();
}
