/*
 * Implements BirthdayUpdater by delegating to a fresh ApiClient on every call. No state is kept
 * between calls, so overlapping updates each get their own client and report to their own
 * callback.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.BirthdayUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

public class BirthdayUpdaterImpl implements BirthdayUpdater {
    @Override
    public void updateBirthday(Context context, UserInfo userInfo, String birthday, BirthdaySettingCallback birthdaySettingCallback) {
        // No local checks are made; the birthday goes to updateBirthday unchanged, with results on
        // birthdaySettingCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.updateBirthday(context, userInfo, birthday, birthdaySettingCallback);
    }
}
