package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PasswordResetService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.ManagerView;

public class PasswordResetServiceImpl implements PasswordResetService {

    @Override
    public void validatePhone(String userName, String phone, ManagerView managerView) {
        if (TextUtils.isEmpty(userName)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            managerView.showManagerError();
            return;
        }

        managerView.showManagerText(phone);
    }

    @Override
    public void submitCode(String userName, String phone, String code, String password, ManagerView managerView) {
        if (TextUtils.isEmpty(userName)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            managerView.clearManager();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            managerView.showManagerError();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            managerView.refreshManager();
            return;
        }

        cn.smssdk.SMSSDK.submitVerificationCode("86", phone, code);
    }

    @Override
    public void resetPassword(Context context, String userName, String phone, String password, ManagerView managerView) {
        // userName, password and phone must be present, and phone must pass isValid, before the reset is
        // sent.
        if (TextUtils.isEmpty(userName)) {
            managerView.hideManagerLoading();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            managerView.refreshManager();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            managerView.showManagerEmpty();
            return;
        }

        if (!StringCodec.isValid(phone)) {
            managerView.showManagerError();
            return;
        }

        // 发送注册信息给服务端
        ApiClient apiClient = new ApiClient();
        apiClient.resetPassword(context, userName, phone, password, managerView);
    }
}
