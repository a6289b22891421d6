package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.ForgetPwdCallback;

/**
 * 发送短信验证码
 */
public interface VerificationService {
    /**
     * Needs imei, phone and a valid imsi before quick registration is sent.
     */
    void registerAccount(Context context, String imei, String imsi, String phone, ForgetPwdCallback managerView);
    /**
     * Checks run in a fixed order; any failure stops before the SMS call.
     */
    void sendSmsCode(String rawPhone, String channel, String msisdn, String ciphertext, ForgetPwdCallback managerView);
    /**
     * Only checks input locally and sends no request.
     */
    void validatePhone(String tel, String channel, ForgetPwdCallback managerView);
}
