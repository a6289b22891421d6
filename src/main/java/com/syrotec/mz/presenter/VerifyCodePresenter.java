package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.AddressQuery;
import com.syrotec.mz.contract.impl.SmsCodeModelImpl;
import com.syrotec.mz.view.callback.ProfileView;
import com.syrotec.mz.view.WalletView;

import cn.smssdk.SMSSDK;

public class VerifyCodePresenter extends BasePresenter implements ProfileView {

    private WalletView view;
    private AddressQuery model;

    public VerifyCodePresenter(WalletView view) {
        this.view = view;
        model = new SmsCodeModelImpl();
        // The view sets up the SMS SDK, the countdown handler and the SMS event handler here.
        this.view.onBankClick();
        this.view.onTransferClick();
        this.view.onRecordClick();
    }

    public void sendCode(Context context, String phone) {
        // Both entry points call showLoadingView first.
        view.showLoadingView();
        model.queryAddress(context, phone, this);
    }

    public void verifyCode(String phone, String code) {
        // The SMS event handler reports the result.
        view.showLoadingView();
        model.queryAddressByCode(phone, code, this);
    }

    @Override
    public void onSuccess() {
        // An empty phone number.
        view.hideLoadingView();
        view.clearInput();
    }

    @Override
    public void onStart() {
        // An invalid phone number.
        view.hideLoadingView();
        view.onRefreshWallet();
    }

    @Override
    public void onFinish() {
        // An empty code.
        view.hideLoadingView();
        view.onRechargeClick();
    }

    @Override
    public void onFailure(String phone) {
        // The phone is not registered yet: the countdown starts and a code is requested. This
        // skips hideLoadingView, because the SMS event handler calls it.
        view.onWithdrawClick();
        SMSSDK.getVerificationCode("86", phone);
    }

    @Override
    public void onCancel() {
        // The phone is already registered.
        view.hideLoadingView();
        view.onDetailClick();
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
