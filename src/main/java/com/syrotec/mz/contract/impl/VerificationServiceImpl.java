/*
 * Validates input for three password-recovery steps, each stopping at the first failed check and
 * reporting it through ForgetPwdCallback. validatePhone only hands a checked phone back to the
 * callback, submitCode passes the code to SMSSDK, and resetPassword sends the new password through
 * ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.VerificationService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.ForgetPwdCallback;

public class VerificationServiceImpl implements VerificationService {

    @Override
    public void validatePhone(String userName, String phone, ForgetPwdCallback forgetPwdCallback) {
        if (TextUtils.isEmpty(userName)) {
            forgetPwdCallback.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            forgetPwdCallback.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            forgetPwdCallback.onPhoneInvalid();
            return;
        }

        // Nothing is sent on success; the callback receives the checked phone and decides the next
        // step.
        forgetPwdCallback.onPhoneChecked(phone);
    }

    @Override
    public void submitCode(String userName, String phone, String code, String password, ForgetPwdCallback forgetPwdCallback) {
        if (TextUtils.isEmpty(userName)) {
            forgetPwdCallback.onUserNameEmpty();
            return;
        }

        // The code is checked before the phone, so if both are missing only onCodeEmpty fires.
        if (TextUtils.isEmpty(code)) {
            forgetPwdCallback.onCodeEmpty();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            forgetPwdCallback.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            forgetPwdCallback.onPhoneInvalid();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            forgetPwdCallback.onNewPasswordEmpty();
            return;
        }

        // No result is returned here; "86", the phone and the code go to
        // SMSSDK.submitVerificationCode, and the password is only checked for presence at this
        // step.
        cn.smssdk.SMSSDK.submitVerificationCode("86", phone, code);
    }

    @Override
    public void resetPassword(Context context, String userName, String phone, String password, ForgetPwdCallback forgetPwdCallback) {
        // userName, password and phone must be present, and phone must pass isValid, before the reset is
        // sent.
        if (TextUtils.isEmpty(userName)) {
            forgetPwdCallback.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            forgetPwdCallback.onNewPasswordEmpty();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            forgetPwdCallback.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            forgetPwdCallback.onPhoneInvalid();
            return;
        }

        // 发送注册信息给服务端
        ApiClient apiClient = new ApiClient();
        apiClient.resetPassword(context, userName, phone, password, forgetPwdCallback);
    }
}
