package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.ProfileUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;

public class ProfileUpdaterImpl implements ProfileUpdater {
    @Override
    public void updateProfile(Context context, UserInfo userInfo, String messageId, PushTokenCallback cacheView) {
        // Makes a new client per call and sends the request through readMessage, with the callback
        // going to cacheView.
        ApiClient apiClient = new ApiClient();
        apiClient.readMessage(context, userInfo, messageId, cacheView);
    }
}
