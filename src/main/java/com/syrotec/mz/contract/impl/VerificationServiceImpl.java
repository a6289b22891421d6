package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.VerificationService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.ForgetPwdCallback;

public class VerificationServiceImpl implements VerificationService {

    @Override
    public void validatePhone(String rawPhone, String channel, ForgetPwdCallback managerView) {
        if (TextUtils.isEmpty(rawPhone)) {
            managerView.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            managerView.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(channel)) {
            managerView.onPhoneInvalid();
            return;
        }

        managerView.onPhoneChecked(channel);
    }

    @Override
    public void sendSmsCode(String rawPhone, String channel, String msisdn, String ciphertext, ForgetPwdCallback managerView) {
        if (TextUtils.isEmpty(rawPhone)) {
            managerView.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(msisdn)) {
            managerView.onCodeEmpty();
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            managerView.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(channel)) {
            managerView.onPhoneInvalid();
            return;
        }

        if (TextUtils.isEmpty(ciphertext)) {
            managerView.onNewPasswordEmpty();
            return;
        }

        cn.smssdk.SMSSDK.submitVerificationCode("86", channel, msisdn);
    }

    @Override
    public void registerAccount(Context context, String imei, String imsi, String phone, ForgetPwdCallback managerView) {
        // imei, phone and imsi must be present, and imsi must pass isValid, before registration is
        // sent.
        if (TextUtils.isEmpty(imei)) {
            managerView.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            managerView.onNewPasswordEmpty();
            return;
        }

        if (TextUtils.isEmpty(imsi)) {
            managerView.onPhoneEmpty();
            return;
        }

        if (!StringCodec.isValid(imsi)) {
            managerView.onPhoneInvalid();
            return;
        }

        // 发送注册信息给服务端
        ApiClient apiClient = new ApiClient();
        apiClient.quickRegister(context, imei, imsi, phone, managerView);
    }
}
