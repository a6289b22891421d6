/*
 * Declares a nickname change for a user; outcomes, including rejected input in the shown
 * implementation, go to UserNameSettingCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserNameSettingCallback;

public interface NicknameUpdater {
    void updateNickname(Context context, UserInfo userInfo, String name, UserNameSettingCallback userNameSettingCallback);
}
