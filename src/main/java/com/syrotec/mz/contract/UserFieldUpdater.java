package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ProgressView;

public interface UserFieldUpdater {

    /**
     * Implementation passes the tag unchanged to updateBirthday.
     */
    void updateUserField(Context context, UserInfo userInfo, String userAgentTag, ProgressView progressView);
}
