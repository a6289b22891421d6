package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.VolumeView;

public interface UserInfoUpdater {
    /**
     * Implementation passes the tag unchanged to updateSex.
     */
    void updateUserInfo(Context context, UserInfo userInfo, String phoneConditionTag, VolumeView volumeView);
}
