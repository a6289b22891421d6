/*
 * Drives sign-up phone verification through SmsCodeModel, with itself as callback. sendCode first
 * asks whether the phone is registered. Only an unregistered number starts the view's countdown
 * and requests an SMS code from SMSSDK. Empty, invalid or registered numbers end loading and show
 * a message instead. verifyCode submits the entered code the same way, and every failure callback
 * here hides loading before it informs the view.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SmsCodeModel;
import com.syrotec.mz.contract.impl.SmsCodeModelImpl;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;
import com.syrotec.mz.view.PhoneVerifyView;

import cn.smssdk.SMSSDK;

public class VerifyCodePresenter extends BasePresenter implements PhoneVerifyCallback {

    private PhoneVerifyView view;
    private SmsCodeModel model;

    /**
     * The view is called from inside this constructor. It must already be able to run initSmsSdk,
     * createCountdownHandler and registerSmsHandler, which run in that order.
     */
    public VerifyCodePresenter(PhoneVerifyView view) {
        this.view = view;
        model = new SmsCodeModelImpl();
        // The view sets up the SMS SDK, the countdown handler and the SMS event handler here.
        this.view.initSmsSdk();
        this.view.createCountdownHandler();
        this.view.registerSmsHandler();
    }

    public void sendCode(Context context, String phone) {
        // Both entry points call showLoadingView first.
        view.showLoadingView();
        model.checkRegistered(context, phone, this);
    }

    public void verifyCode(String phone, String code) {
        // The SMS event handler reports the result.
        view.showLoadingView();
        model.submitCode(phone, code, this);
    }

    @Override
    public void onPhoneEmpty() {
        // An empty phone number.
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
    public void onCodeEmpty() {
        // An empty code.
        view.hideLoadingView();
        view.showCodeEmpty();
    }

    @Override
    public void onPhoneNotRegistered(String phone) {
        // The phone is not registered yet: the countdown starts and a code is requested. This
        // skips hideLoadingView, because the SMS event handler calls it.
        view.startCountdown();
        // The code is requested through SMSSDK directly, not through SmsCodeModel, using the phone
        // string exactly as the model reported it.
        SMSSDK.getVerificationCode("86", phone);
    }

    @Override
    public void onPhoneRegistered() {
        // The phone is already registered.
        view.hideLoadingView();
        view.showPhoneRegistered();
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
