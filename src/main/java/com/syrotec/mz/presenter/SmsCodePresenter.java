package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.AccountBinder;
import com.syrotec.mz.contract.impl.AccountBinderImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TextInputView;
import com.syrotec.mz.view.ToastView;

public class SmsCodePresenter extends BasePresenter implements TextInputView {

    private ToastView view;
    private AccountBinder model;

    public SmsCodePresenter(ToastView view) {
        this.view = view;
        model = new AccountBinderImpl();
    }

    public void requestSmsCode(Context context, String code, UserInfo userInfo, String ramdomCode) {
        // Calls bindAccount with this presenter as callback. Text and hints from it go straight to
        // the ToastView.
        model.bindAccount(context, code, userInfo, ramdomCode, this);
    }

    @Override
    public void showText(String text) {
        view.showMessage(text);
    }

    @Override
    public void showHint(String name) {
        view.showHint(name);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int errorCode) {

    }
}
