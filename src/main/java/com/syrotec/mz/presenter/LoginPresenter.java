/*
 * Presenter for login. login shows the loading view and passes the phone number and password to
 * LoginServiceImpl, with this presenter as the LoginCallback. Each callback turns one outcome into
 * a single view call: an empty or invalid phone number, an empty password, success with a
 * UserInfo, an error code, or a network failure.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.LoginService;
import com.syrotec.mz.contract.impl.LoginServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.LoginCallback;
import com.syrotec.mz.view.activity.LoginView;

public class LoginPresenter extends BasePresenter implements LoginCallback {

    private LoginView view;
    private LoginService model;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = new LoginServiceImpl();
    }

    public void login(Context context, String phone, String password) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.login(context, phone, password, this);
    }

    @Override
    public void onPhoneEmpty() {
        // An empty phone number. Every callback calls hideLoadingView first.
        view.hideLoadingView();
        view.showPhoneEmpty();
    }

    @Override
    public void onPhoneInvalid() {
        // An invalid phone number.
        view.hideLoadingView();
        view.showPhoneInvalid();
    }

    @Override
    public void onPasswordEmpty() {
        // An empty password.
        view.hideLoadingView();
        view.showPasswordEmpty();
    }

    @Override
    public void onLoginSuccess(UserInfo user) {
        // The user is saved, then openHome opens the home screen.
        view.hideLoadingView();
        // Saving comes first, so the user is stored before the home screen opens.
        view.saveUserInfo(user);
        view.openHome();
    }

    @Override
    public void showError(int errorCode) {
        // This presenter passes the error code to the view unchanged.
        view.hideLoadingView();
        view.showErrorCode(errorCode);
    }

    @Override
    public void hideLoading() {
        // A network failure shows a generic network-error message and carries no code.
        view.hideLoadingView();
        view.showNetworkError();
    }
}
