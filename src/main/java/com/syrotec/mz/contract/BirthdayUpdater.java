/*
 * Contract for saving a user's birthday as a string. Nothing is returned; every outcome arrives on
 * the BirthdaySettingCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

public interface BirthdayUpdater {

    /**
     * Implementation passes the birthday unchanged to updateBirthday.
     */
    void updateBirthday(Context context, UserInfo userInfo, String birthday, BirthdaySettingCallback birthdaySettingCallback);
}
