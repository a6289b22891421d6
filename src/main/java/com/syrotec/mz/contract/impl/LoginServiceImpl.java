/*
 * Validates login input in a fixed order, account present, account valid, then password present,
 * stopping at the first failure with its own callback, then sends the login through ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.LoginService;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.LoginCallback;

public class LoginServiceImpl implements LoginService{

    @Override
    public void login(Context context, String account, String password, LoginCallback userView) {
        // 判断手机号码
        if (TextUtils.isEmpty(account)) {
            userView.onPhoneEmpty();
            return;
        }
        // A present account that fails StringCodec.isValid stops here, so an invalid account with
        // an empty password reports only the account.
        if (!StringCodec.isValid(account)) {
            userView.onPhoneInvalid();
            return;
        }

        // 判断密码
        if (TextUtils.isEmpty(password)) {
            userView.onPasswordEmpty();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.login(context, account, password, userView);
    }
}
