package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.LoginService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.UserView;

public class LoginServiceImpl implements LoginService{

    @Override
    public void login(Context context, String account, String password, UserView userView) {
        // 判断手机号码
        if (TextUtils.isEmpty(account)) {
            userView.showUserProgress();
            return;
        }
        if (!StringCodec.isValid(account)) {
            userView.hideUserProgress();
            return;
        }

        // 判断密码
        if (TextUtils.isEmpty(password)) {
            userView.showUserEmpty();
            return;
        }

        // Reached only when the account is non-empty and valid and the password is non-empty. The
        // password is not trimmed or checked further.
        ApiClient apiClient = new ApiClient();
        apiClient.login(context, account, password, userView);
    }
}
