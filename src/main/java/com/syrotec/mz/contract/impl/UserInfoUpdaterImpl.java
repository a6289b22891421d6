package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UserInfoUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;

public class UserInfoUpdaterImpl implements UserInfoUpdater {
    @Override
    public void updateUserInfo(Context context, UserInfo userInfo, String phoneConditionTag, SexSettingCallback volumeView) {
        // No local checks are made; the tag goes to loadAdTasks unchanged, with results on
        // volumeView.
        ApiClient apiClient = new ApiClient();
        apiClient.loadAdTasks(context, userInfo, phoneConditionTag, volumeView);
    }
}
