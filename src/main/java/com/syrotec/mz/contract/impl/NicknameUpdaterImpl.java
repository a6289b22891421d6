/*
 * Rejects an empty or over-long nickname before sending the update through a new ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.NicknameUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserNameSettingCallback;

public class NicknameUpdaterImpl implements NicknameUpdater {
    @Override
    public void updateNickname(Context context, UserInfo userInfo, String name, UserNameSettingCallback userNameSettingCallback) {
        if(TextUtils.isEmpty(name)){
            userNameSettingCallback.onUserNameEmpty();
            return;
        }
        // Length counts UTF-16 chars, so a 24-character name passes and 25 fails; a supplementary
        // character counts as two.
        if(name.length()>24){
            userNameSettingCallback.onUserNameTooLong();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.updateUserName(context, userInfo, name, userNameSettingCallback);
    }
}
