package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PasswordChanger;
import com.syrotec.mz.contract.impl.PasswordChangerImpl;
import com.syrotec.mz.view.callback.LoadStateListener;
import com.syrotec.mz.view.ChangePasswordView;

/**
 * Maps each LoadStateListener callback to one form outcome: start to old password empty, success
 * to new password empty, failure to confirm empty, end to mismatch, empty to network error, retry
 * to change success.
 */
public class ChangePasswordPresenter extends BasePresenter implements LoadStateListener {

    private ChangePasswordView view;
    private PasswordChanger model;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
        model = new PasswordChangerImpl();
    }

    public void submit(Context context, String userId, String oldPassword, String newPassword, String confirmPassword) {
        model.changePassword(context, userId, oldPassword, newPassword, confirmPassword, this);
    }

    @Override
    public void onLoadStart() {
        view.showOldPasswordEmpty();
    }

    @Override
    public void onLoadSuccess() {
        view.showNewPasswordEmpty();
    }

    @Override
    public void onLoadFailure() {
        view.showConfirmEmpty();
    }

    @Override
    public void onLoadEnd() {
        view.showPasswordMismatch();
    }

    @Override
    public void onEmpty() {
        view.showNetworkError();
    }

    @Override
    public void onProgress(int count) {
        // 错误码
        view.showErrorCode(count);
    }

    @Override
    public void onRetry() {
        view.onChangeSuccess();
    }
}
