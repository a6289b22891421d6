package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UserInfoUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.VolumeView;

public class UserInfoUpdaterImpl implements UserInfoUpdater {
    @Override
    public void updateUserInfo(Context context, UserInfo userInfo, String phoneConditionTag, VolumeView volumeView) {
        // No local checks are made; the tag goes to updateSex unchanged, with results on
        // volumeView.
        ApiClient apiClient = new ApiClient();
        apiClient.updateSex(context, userInfo, phoneConditionTag, volumeView);
    }
}
