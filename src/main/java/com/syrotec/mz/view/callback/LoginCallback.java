/*
 * Reports an empty or invalid phone, an empty password, or a successful login with the resulting
 * UserInfo.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.UserInfo;

public interface LoginCallback extends BaseView {
     void onPhoneEmpty();
     void onLoginSuccess(UserInfo user);
     void onPhoneInvalid();
     void onPasswordEmpty();
}
