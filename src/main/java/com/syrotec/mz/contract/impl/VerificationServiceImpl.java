package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.VerificationService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.ManagerView;

public class VerificationServiceImpl implements VerificationService {

    @Override
    public void validatePhone(String rawPhone, String channel, ManagerView managerView) {
        if (TextUtils.isEmpty(rawPhone)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(channel)) {
            managerView.showManagerError();
            return;
        }

        managerView.showManagerText(channel);
    }

    @Override
    public void sendSmsCode(String rawPhone, String channel, String msisdn, String ciphertext, ManagerView managerView) {
        if (TextUtils.isEmpty(rawPhone)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(msisdn)) {
            managerView.clearManager();
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(channel)) {
            managerView.showManagerError();
            return;
        }

        if (TextUtils.isEmpty(ciphertext)) {
            managerView.refreshManager();
            return;
        }

        cn.smssdk.SMSSDK.submitVerificationCode("86", channel, msisdn);
    }

    @Override
    public void registerAccount(Context context, String imei, String imsi, String phone, ManagerView managerView) {
        // imei, phone and imsi must be present, and imsi must pass isValid, before registration is
        // sent.
        if (TextUtils.isEmpty(imei)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            managerView.refreshManager();
            return;
        }

        if (TextUtils.isEmpty(imsi)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(imsi)) {
            managerView.showManagerError();
            return;
        }

        // 发送注册信息给服务端
        ApiClient apiClient = new ApiClient();
        apiClient.resetPassword(context, imei, imsi, phone, managerView);
    }
}
