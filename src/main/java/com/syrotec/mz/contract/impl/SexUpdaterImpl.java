/*
 * Implements SexUpdater by sending the sex value through a new ApiClient on each call. No value
 * range is checked here, so any string, null included, reaches the client.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SexUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;

public class SexUpdaterImpl implements SexUpdater {
    @Override
    public void updateSex(Context context, UserInfo userInfo, String sex, SexSettingCallback sexSettingCallback) {
        // No local checks are made; the sex goes to updateSex unchanged, with results on
        // sexSettingCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.updateSex(context, userInfo, sex, sexSettingCallback);
    }
}
