/*
 * Reports each step of a password reset: which input is empty or invalid, the phone once it is
 * checked, and either success or failure with a code.
 */
package com.syrotec.mz.view.callback;

public interface ForgetPwdCallback extends BaseView {

    public void onResetSuccess();
    public void onPhoneChecked(String phone);
    public void onUserNameEmpty();
    public void onResetFailed(int code);
    public void onPhoneEmpty();
    public void onPhoneInvalid();
    public void onCodeEmpty();
    public void onNewPasswordEmpty();
}
