/*
 * Contract for registering a push token for a user. The method returns nothing; success or failure
 * is reported on the PushTokenCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;

public interface PushTokenBinder {
    /**
     * Implementation passes the push token to bindPushToken, with results reported on pushTokenCallback.
     */
    void bindToken(Context context, UserInfo userInfo, String token, PushTokenCallback pushTokenCallback);
}
