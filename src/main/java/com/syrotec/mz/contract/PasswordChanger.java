/*
 * Declares a password change from old, new and confirmation values, with every outcome reported to
 * ChangePasswordCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.ChangePasswordCallback;

public interface PasswordChanger {
    void changePassword(Context context, String userId, String oldPass, String newPass, String confirmPass, ChangePasswordCallback stateListener);
}
