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
        // All three entry points call showLoadingView first, then a different model method.
        view.showLoadingView();
        model.validatePhone(phone, code, this);
    }

    public void registerWithCode(String phone, String code, String mobile, String password) {
        view.showLoadingView();
        model.sendSmsCode(phone, code, mobile, password, this);
    }

    public void registerWithContext(Context context, String phone, String mobile, String code) {
        view.showLoadingView();
        model.registerAccount(context, phone, mobile, code, this);
    }

    @Override
    public void showManagerError() {
        view.hideLoadingView();
        view.onSignClick();
    }

    @Override
    public void showManagerEmpty() {
        view.hideLoadingView();
        view.onShareClick();
    }

    @Override
    public void clearManager() {
        view.hideLoadingView();
        view.onNoticeClick();
    }

    @Override
    public void refreshManager() {
        view.hideLoadingView();
        view.onExitClick();
    }

    @Override
    public void hideManagerLoading() {
        view.hideLoadingView();
        view.showHome();
    }

    @Override
    public void showManagerText(String phone) {
        // Unlike the other callbacks, this one skips hideLoadingView. It passes the phone with "86" to
        // SMSSDK.getVerificationCode.
        view.onUpdateClick();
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
    public void showManagerLoading() {
        view.hideLoadingView();
        view.onAdClick();
    }

    @Override
    public void showManagerCount(int totalCount) {
        view.hideLoadingView();
        view.selectTab(totalCount);
    }

    private void initViews() {
        view.onHomeClick();
        view.onTaskClick();
    }
}
