package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.VerificationService;
import com.syrotec.mz.contract.impl.VerificationServiceImpl;
import com.syrotec.mz.view.callback.ManagerView;
import com.syrotec.mz.view.MainView;

import cn.smssdk.SMSSDK;

public class RegisterPresenter extends BasePresenter implements ManagerView {

    private MainView view;
    private VerificationService model;

    public RegisterPresenter(MainView view) {
        this.view = view;
        model = new VerificationServiceImpl();
        // The constructor already drives the view with onHomeClick, onTaskClick, then onMineClick.
        // The view must accept calls before this presenter exists.
        initViews();
        this.view.onMineClick();
    }

    public void register(String phone, String code) {
        // All three entry points call hideLoading3 first, then a different model method.
        view.hideLoading3();
        model.validatePhone(phone, code, this);
    }

    public void registerWithCode(String phone, String code, String mobile, String password) {
        view.hideLoading3();
        model.sendSmsCode(phone, code, mobile, password, this);
    }

    public void registerWithContext(Context context, String phone, String mobile, String code) {
        view.hideLoading3();
        model.registerAccount(context, phone, mobile, code, this);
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
        view.showNetworkError();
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
