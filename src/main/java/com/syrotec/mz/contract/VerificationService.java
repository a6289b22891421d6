package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.ForgetPwdCallback;

/**
 * 发送短信验证码
 */
public interface VerificationService {
    /**
     * Needs a user name, a password and a valid phone before the reset is sent.
     */
    void resetPassword(Context context, String userName, String phone, String password, ForgetPwdCallback forgetPwdCallback);
    /**
     * Checks run in a fixed order; any failure stops before the SMS call.
     */
    void submitCode(String userName, String phone, String code, String password, ForgetPwdCallback forgetPwdCallback);
    /**
     * Only checks input locally and sends no request.
     */
    void validatePhone(String userName, String phone, ForgetPwdCallback forgetPwdCallback);
}
