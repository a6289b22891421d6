/*
 * Contract for saving a user's QQ number. The value is checked locally before sending, and every
 * outcome goes to the QqSettingCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.QqSettingCallback;

public interface QqUpdater {
    /**
     * QQ must be non-empty and pass isValidNumericId before any request.
     */
    void updateQq(Context context, UserInfo userInfo, String qq, QqSettingCallback qqSettingCallback);
}
