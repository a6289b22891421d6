/*
 * Implements SignUpService. It requires mobile, password and user name, reports the first empty
 * one and stops. It then turns any of the three equal to "none" into "" before calling a new
 * ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SignUpService;
import com.syrotec.mz.view.callback.SignCallback;

public class SignUpServiceImpl implements SignUpService {
    @Override
    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName, String userId, String channel, SignCallback signCallback) {
        // mobile, password and userName must be non-empty; each empty one stops the call
        // with its own callback.
        if(TextUtils.isEmpty(mobile)){
            signCallback.onPhoneEmpty();
            return;
        }

        if(TextUtils.isEmpty(password)){
            signCallback.onPasswordEmpty();
            return;
        }

        if(TextUtils.isEmpty(userName)){
            signCallback.onUserNameEmpty();
            return;
        }

        // The literal none in any case is sent as an empty string, so NONE and none both become
        // empty.
        if(mobile.equalsIgnoreCase("none")){
            mobile="";
        }
        if(password.equalsIgnoreCase("none")){
            password="";
        }
        if(userName.equalsIgnoreCase("none")){
            userName="";
        }
        ApiClient apiClient = new ApiClient();
        apiClient.sign(context, mobile, password, inviteCode, validCode, userName, userId, channel, signCallback);
    }
}
