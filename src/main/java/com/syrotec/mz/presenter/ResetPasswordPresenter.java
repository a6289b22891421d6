/*
 * Runs the forgot-password flow in steps. requestCode asks the model to check the user name and
 * phone, and a passing check starts the view's countdown and asks SMSSDK for a code. verifyCode
 * submits that code with the new password, and resetPassword sends the final reset. The model
 * replies through the ForgetPwdCallback methods here, and each empty or invalid field has its own
 * view message after the loading view is hidden.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.VerificationService;
import com.syrotec.mz.contract.impl.VerificationServiceImpl;
import com.syrotec.mz.view.callback.ForgetPwdCallback;
import com.syrotec.mz.view.ForgetPwdView;

import cn.smssdk.SMSSDK;

public class ResetPasswordPresenter extends BasePresenter implements ForgetPwdCallback {

    private ForgetPwdView view;
    private VerificationService model;

    public ResetPasswordPresenter(ForgetPwdView view) {
        this.view = view;
        model = new VerificationServiceImpl();
        // The constructor already drives the view with initSmsSdk, registerSmsHandler, then
        // createCountdownHandler. The view must accept calls before this presenter exists.
        initViews();
        // Created after the SMS setup, so the countdown handler always exists before
        // onPhoneChecked can call startCountdown.
        this.view.createCountdownHandler();
    }

    public void requestCode(String userName, String phone) {
        // All three entry points call showLoadingView first, then a different model method.
        view.showLoadingView();
        // Only a passing check reaches onPhoneChecked. Every failing check ends in one of the
        // field callbacks below.
        model.validatePhone(userName, phone, this);
    }

    public void verifyCode(String userName, String phone, String code, String password) {
        view.showLoadingView();
        // The code and new password go to the model together. An empty code or password comes back
        // as onCodeEmpty or onNewPasswordEmpty.
        model.submitCode(userName, phone, code, password, this);
    }

    public void resetPassword(Context context, String userName, String phone, String password) {
        view.showLoadingView();
        model.resetPassword(context, userName, phone, password, this);
    }

    @Override
    public void onPhoneInvalid() {
        view.hideLoadingView();
        view.showPhoneInvalid();
    }

    @Override
    public void onPhoneEmpty() {
        view.hideLoadingView();
        view.showPhoneEmpty();
    }

    @Override
    public void onCodeEmpty() {
        view.hideLoadingView();
        view.showCodeEmpty();
    }

    @Override
    public void onNewPasswordEmpty() {
        view.hideLoadingView();
        view.showNewPasswordEmpty();
    }

    @Override
    public void onUserNameEmpty() {
        view.hideLoadingView();
        view.showUserNameEmpty();
    }

    @Override
    public void onPhoneChecked(String phone) {
        // Unlike the other callbacks, this one skips hideLoadingView. It passes the phone with "86" to
        // SMSSDK.getVerificationCode.
        view.startCountdown();
        SMSSDK.getVerificationCode("86", phone);
    }

    @Override
    public void hideLoading() {
        // Every other callback calls hideLoadingView before its own view method.
        view.hideLoadingView();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void onResetSuccess() {
        view.hideLoadingView();
        view.onResetSuccess();
    }

    @Override
    public void onResetFailed(int totalCount) {
        view.hideLoadingView();
        // totalCount is handed to the view unchanged.
        view.showResetResult(totalCount);
    }

    private void initViews() {
        // initSmsSdk runs before registerSmsHandler, so the handler is registered with an SDK that
        // is already set up.
        view.initSmsSdk();
        view.registerSmsHandler();
    }
}
