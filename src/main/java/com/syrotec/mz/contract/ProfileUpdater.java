package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;

public interface ProfileUpdater {
    /**
     * Implementation passes messageId to readMessage, with results reported on cacheView.
     */
    void updateProfile(Context context, UserInfo userInfo, String messageId, PushTokenCallback cacheView);
}
