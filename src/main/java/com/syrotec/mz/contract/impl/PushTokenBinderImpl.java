/*
 * Implements PushTokenBinder with no local check on the token: a null or empty token reaches the
 * client like any other. A new ApiClient is made each time.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PushTokenBinder;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;

public class PushTokenBinderImpl implements PushTokenBinder {
    @Override
    public void bindToken(Context context, UserInfo userInfo, String token, PushTokenCallback pushTokenCallback) {
        // Makes a new client per call and sends the request through bindPushToken, with the callback
        // going to pushTokenCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.bindPushToken(context, userInfo, token, pushTokenCallback);
    }
}
