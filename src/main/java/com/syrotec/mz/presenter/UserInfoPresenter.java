package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SignInService;
import com.syrotec.mz.contract.impl.SignInServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserInfoView;
import com.syrotec.mz.view.LoginView;

public class UserInfoPresenter extends BasePresenter implements UserInfoView {

    private LoginView view;
    private SignInService model;

    public UserInfoPresenter(LoginView view) {
        this.view = view;
        model = new SignInServiceImpl();
    }

    public void sign(Context context, String inviteCode, String clientCode, String inviterMobile, String mobile, String userId, String mobileType, String randomCode) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.sign(context, inviteCode, clientCode, inviterMobile, mobile, userId, mobileType, randomCode, this);
    }

    @Override
    public void showUserLoading() {
        // Every callback calls hideLoadingView first, then its own view method.
        view.hideLoadingView();
        view.clearInput();
    }

    @Override
    public void hideUserLoading() {
        view.hideLoadingView();
        view.onSendCode();
    }

    @Override
    public void showLogout() {
        // showLogout ends in onAgreementClick, and showCoins passes its code to onLoginError.
        view.hideLoadingView();
        view.onAgreementClick();
    }

    @Override
    public void showCoins(int code) {
        view.hideLoadingView();
        view.onLoginError(code);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        view.hideLoadingView();
        view.onLoginSuccess(userInfo);
    }

    @Override
    public void hideLoading() {
        view.hideLoadingView();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
