/*
 * Presenter for sign-up. sign passes the form values (mobile, password, invite code, verification
 * code, user name, user id and channel) to SignUpServiceImpl, with this presenter as the
 * SignCallback. Each callback maps one outcome to one view call: an empty phone number, password
 * or user name, a failure code, success, or a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SignUpService;
import com.syrotec.mz.contract.impl.SignUpServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.view.SignView;

public class UserInfoPresenter extends BasePresenter implements SignCallback {

    private SignView view;
    private SignUpService model;

    public UserInfoPresenter(SignView view) {
        this.view = view;
        model = new SignUpServiceImpl();
    }

    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName, String userId, String channel) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.sign(context, mobile, password, inviteCode, validCode, userName, userId, channel, this);
    }

    @Override
    public void onPhoneEmpty() {
        // Every callback calls hideLoadingView first, then its own view method.
        view.hideLoadingView();
        view.showPhoneEmpty();
    }

    @Override
    public void onPasswordEmpty() {
        view.hideLoadingView();
        view.showPasswordEmpty();
    }

    @Override
    public void onUserNameEmpty() {
        view.hideLoadingView();
        view.showUserNameEmpty();
    }

    @Override
    public void onSignFailed(int code) {
        view.hideLoadingView();
        // The failure code goes to showSignError unchanged.
        view.showSignError(code);
    }

    @Override
    public void onSignSuccess(UserInfo userInfo) {
        view.hideLoadingView();
        // The UserInfo from the model goes to the view as is.
        view.onSignSuccess(userInfo);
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
