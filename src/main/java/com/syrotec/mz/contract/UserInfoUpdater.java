package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;

public interface UserInfoUpdater {
    /**
     * Implementation passes the tag unchanged to loadAdTasks.
     */
    void updateUserInfo(Context context, UserInfo userInfo, String phoneConditionTag, SexSettingCallback volumeView);
}
