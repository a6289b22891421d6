package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.LoginService;
import com.syrotec.mz.contract.impl.LoginServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserView;
import com.syrotec.mz.view.activity.AccountView;

public class LoginPresenter2 extends BasePresenter implements UserView {

    private AccountView view;
    private LoginService model;

    public LoginPresenter2(AccountView view) {
        this.view = view;
        model = new LoginServiceImpl();
    }

    public void login(Context context, String phone, String password) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.login(context, phone, password, this);
    }

    @Override
    public void showUserProgress() {
        // An empty phone number. Every callback calls hideLoadingView first.
        view.hideLoadingView();
        view.showPhoneEmpty();
    }

    @Override
    public void hideUserProgress() {
        // An invalid phone number.
        view.hideLoadingView();
        view.showPhoneInvalid();
    }

    @Override
    public void showUserEmpty() {
        // An empty password.
        view.hideLoadingView();
        view.showPasswordEmpty();
    }

    @Override
    public void showUser(UserInfo user) {
        // The user is saved, then openHome opens the home screen.
        view.hideLoadingView();
        view.saveUserInfo(user);
        view.openHome();
    }

    @Override
    public void showError(int errorCode) {
        view.hideLoadingView();
        view.showErrorCode(errorCode);
    }

    @Override
    public void hideLoading() {
        view.hideLoadingView();
        view.showNetworkError();
    }
}
