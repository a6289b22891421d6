package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.AccountBinder;
import com.syrotec.mz.contract.impl.AccountBinderImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;
import com.syrotec.mz.view.TaskRewardView;

public class SmsCodePresenter extends BasePresenter implements TaskRewardCallback {

    private TaskRewardView view;
    private AccountBinder model;

    public SmsCodePresenter(TaskRewardView view) {
        this.view = view;
        model = new AccountBinderImpl();
    }

    public void requestSmsCode(Context context, String code, UserInfo userInfo, String ramdomCode) {
        // Calls bindAccount with this presenter as callback. Its results go straight to the
        // TaskRewardView.
        model.bindAccount(context, code, userInfo, ramdomCode, this);
    }

    @Override
    public void onRewarded(String price) {
        view.onRewarded(price);
    }

    @Override
    public void onRewardFailed(String appId) {
        view.onRewardFailed(appId);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int errorCode) {

    }
}
