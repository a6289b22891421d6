/*
 * Checks the three password fields in a fixed order, stopping at the first problem, then sends
 * only the old and new values with the user id through ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PasswordChanger;
import com.syrotec.mz.view.callback.ChangePasswordCallback;

public class PasswordChangerImpl implements PasswordChanger {
    @Override
    public void changePassword(Context context, String userId, String oldPass, String newPass, String confirmPass, ChangePasswordCallback stateListener) {
        if (TextUtils.isEmpty(oldPass)) {
            stateListener.onOldPasswordEmpty();
            return;
        }

        if (TextUtils.isEmpty(newPass)) {
            stateListener.onNewPasswordEmpty();
            return;
        }

        if(TextUtils.isEmpty(confirmPass)){
            stateListener.onConfirmEmpty();
            return;
        }

        // The match ignores leading and trailing whitespace, so "abc " equals "abc", yet newPass
        // goes on untrimmed; oldPass is never compared with newPass here.
        if(!newPass.trim().equals(confirmPass.trim())){
            stateListener.onPasswordMismatch();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.changePassword(context, userId, oldPass, newPass, stateListener);
    }
}
