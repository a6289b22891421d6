/*
 * Contract for saving a user's sex as a string value. Outcomes are reported on the
 * SexSettingCallback rather than returned.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;

public interface SexUpdater {
    /**
     * Implementation passes the sex unchanged to updateSex.
     */
    void updateSex(Context context, UserInfo userInfo, String sex, SexSettingCallback sexSettingCallback);
}
