package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

public interface UserFieldUpdater {

    /**
     * Implementation passes the tag unchanged to loadSettings.
     */
    void updateUserField(Context context, UserInfo userInfo, String userAgentTag, BirthdaySettingCallback progressView);
}
