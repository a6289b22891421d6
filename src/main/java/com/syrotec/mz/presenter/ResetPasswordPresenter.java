package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PasswordResetService;
import com.syrotec.mz.contract.impl.PasswordResetServiceImpl;
import com.syrotec.mz.view.callback.ManagerView;
import com.syrotec.mz.view.MainView;

import cn.smssdk.SMSSDK;

public class ResetPasswordPresenter extends BasePresenter implements ManagerView {

    private MainView view;
    private PasswordResetService model;

    public ResetPasswordPresenter(MainView view) {
        this.view = view;
        model = new PasswordResetServiceImpl();
        // The constructor already drives the view with onHomeClick, onTaskClick, then onMineClick.
        // The view must accept calls before this presenter exists.
        initViews();
        this.view.onMineClick();
    }

    public void requestCode(String userName, String phone) {
        // All three entry points call hideLoading3 first, then a different model method.
        view.hideLoading3();
        model.validatePhone(userName, phone, this);
    }

    public void verifyCode(String userName, String phone, String code, String password) {
        view.hideLoading3();
        model.submitCode(userName, phone, code, password, this);
    }

    public void resetPassword(Context context, String userName, String phone, String password) {
        view.hideLoading3();
        model.resetPassword(context, userName, phone, password, this);
    }

    @Override
    public void showManagerError() {
        view.onRetry();
        view.onSignClick();
    }

    @Override
    public void showManagerEmpty() {
        view.onRetry();
        view.onShareClick();
    }

    @Override
    public void clearManager() {
        view.onRetry();
        view.onNoticeClick();
    }

    @Override
    public void refreshManager() {
        view.onRetry();
        view.onExitClick();
    }

    @Override
    public void hideManagerLoading() {
        view.onRetry();
        view.showHome();
    }

    @Override
    public void showManagerText(String phone) {
        // Unlike the other callbacks, this one skips onRetry. It passes the phone with "86" to
        // SMSSDK.getVerificationCode.
        view.onUpdateClick();
        SMSSDK.getVerificationCode("86", phone);
    }

    @Override
    public void hideLoading() {
        // Every other callback calls onRetry before its own view method.
        view.onRetry();
        view.showLoading();
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showManagerLoading() {
        view.onRetry();
        view.onAdClick();
    }

    @Override
    public void showManagerCount(int totalCount) {
        view.onRetry();
        view.selectTab(totalCount);
    }

    private void initViews() {
        view.onHomeClick();
        view.onTaskClick();
    }
}
