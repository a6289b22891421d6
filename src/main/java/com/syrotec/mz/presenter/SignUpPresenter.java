package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SignUpService;
import com.syrotec.mz.contract.impl.SignUpServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserInfoView;
import com.syrotec.mz.view.LoginView;

public class SignUpPresenter extends BasePresenter implements UserInfoView {

    private LoginView view;
    private SignUpService model;

    public SignUpPresenter(LoginView view) {
        this.view = view;
        model = new SignUpServiceImpl();
    }

    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName, String userId, String channel) {
        // hideLoading3 runs before the request.
        view.hideLoading3();
        model.sign(context, mobile, password, inviteCode, validCode, userName, userId, channel, this);
    }

    @Override
    public void showUserLoading() {
        // Every callback calls onRetry first, then its own view method.
        view.onRetry();
        view.clearInput();
    }

    @Override
    public void hideUserLoading() {
        view.onRetry();
        view.onSendCode();
    }

    @Override
    public void showLogout() {
        // showLogout ends in onAgreementClick, and showCoins passes its code to onLoginError.
        view.onRetry();
        view.onAgreementClick();
    }

    @Override
    public void showCoins(int code) {
        view.onRetry();
        view.onLoginError(code);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        view.onRetry();
        view.onLoginSuccess(userInfo);
    }

    @Override
    public void hideLoading() {
        view.onRetry();
        view.showLoading();
    }

    @Override
    public void showError(int errorCode) {

    }
}
