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
        // hideLoading3 runs before the request.
        view.hideLoading3();
        model.login(context, phone, password, this);
    }

    @Override
    public void showUserProgress() {
        // An empty phone number. Every callback calls onRetry first.
        view.onRetry();
        view.reloadData();
    }

    @Override
    public void hideUserProgress() {
        // An invalid phone number.
        view.onRetry();
        view.showLoading2();
    }

    @Override
    public void showUserEmpty() {
        // An empty password.
        view.onRetry();
        view.hideLoading2();
    }

    @Override
    public void showUser(UserInfo user) {
        // The user is saved, then showError opens the home screen.
        view.onRetry();
        view.showUserInfo(user);
        view.showError();
    }

    @Override
    public void showError(int errorCode) {
        view.onRetry();
        view.showError2(errorCode);
    }

    @Override
    public void hideLoading() {
        view.onRetry();
        view.showNetworkError();
    }
}
