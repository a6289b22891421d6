/*
 * Reports each password change outcome: an empty or mismatched field, a network error, success, or
 * failure with a code. Unlike the other callbacks here, it does not extend BaseView.
 */
package com.syrotec.mz.view.callback;

public interface ChangePasswordCallback {

    public void onOldPasswordEmpty();
    public void onChangeFailed(int code);
    public void onNewPasswordEmpty();
    public void onConfirmEmpty();
    public void onChangeSuccess();
    public void onNetworkError();
    public void onPasswordMismatch();

}
