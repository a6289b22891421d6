/*
 * Callbacks a password-change presenter drives: empty fields, mismatch, success, error codes and
 * network failure.
 */
package com.syrotec.mz.view;

public interface ChangePasswordView {
    void showOldPasswordEmpty();

    void showErrorCode(int error);

    void showNewPasswordEmpty();

    void showConfirmEmpty();

    void onChangeSuccess();

    void showNetworkError();

    void showPasswordMismatch();
}
