/*
 * Declares login by account and password, reporting outcomes through a LoginCallback instead of a
 * return value.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.LoginCallback;

public interface LoginService {
    void login(Context context, String account, String password, LoginCallback userView);
}
