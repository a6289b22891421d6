package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UserFieldUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

public class UserFieldUpdaterImpl implements UserFieldUpdater {
    @Override
    public void updateUserField(Context context, UserInfo userInfo, String userAgentTag, BirthdaySettingCallback progressView) {
        // No local checks are made; the tag goes to loadSettings unchanged, with results on
        // progressView.
        ApiClient apiClient = new ApiClient();
        apiClient.loadSettings(context, userInfo, userAgentTag, progressView);
    }
}
