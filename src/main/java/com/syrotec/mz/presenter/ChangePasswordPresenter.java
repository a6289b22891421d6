/*
 * Runs the password change. submit hands the user id and the old, new and confirm passwords to the
 * model, with this object as the callback. The model then reports one outcome: an empty field, a
 * mismatch, a network error, a failure count or success. No loading view is shown here, so the
 * screen gets no busy state from this presenter.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PasswordChanger;
import com.syrotec.mz.contract.impl.PasswordChangerImpl;
import com.syrotec.mz.view.callback.ChangePasswordCallback;
import com.syrotec.mz.view.ChangePasswordView;

/**
 * Relays each ChangePasswordCallback outcome to the matching ChangePasswordView method.
 */
public class ChangePasswordPresenter extends BasePresenter implements ChangePasswordCallback {

    private ChangePasswordView view;
    private PasswordChanger model;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
        model = new PasswordChangerImpl();
    }

    public void submit(Context context, String userId, String oldPassword, String newPassword, String confirmPassword) {
        // The passwords are not compared here. A mismatch comes back only as onPasswordMismatch.
        model.changePassword(context, userId, oldPassword, newPassword, confirmPassword, this);
    }

    @Override
    public void onOldPasswordEmpty() {
        view.showOldPasswordEmpty();
    }

    @Override
    public void onNewPasswordEmpty() {
        view.showNewPasswordEmpty();
    }

    @Override
    public void onConfirmEmpty() {
        view.showConfirmEmpty();
    }

    @Override
    public void onPasswordMismatch() {
        view.showPasswordMismatch();
    }

    @Override
    public void onNetworkError() {
        view.showNetworkError();
    }

    @Override
    public void onChangeFailed(int count) {
        // 错误码
        view.showErrorCode(count);
    }

    @Override
    public void onChangeSuccess() {
        view.onChangeSuccess();
    }
}
