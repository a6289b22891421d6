package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserInfoUpdater;
import com.syrotec.mz.contract.impl.UserInfoUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;
import com.syrotec.mz.view.SexSettingView;

public class WithdrawPresenter extends BasePresenter implements SexSettingCallback {

    private SexSettingView view;
    private UserInfoUpdater model;

    public WithdrawPresenter(SexSettingView view) {
        this.view = view;
        model = new UserInfoUpdaterImpl();
    }

    public void submitWithdraw(Context context, UserInfo userInfo, String sex) {
        // sex is the picker text, "男" or "女".
        model.updateUserInfo(context, userInfo, sex, this);
    }

    @Override
    public void onSexSaved(int perfectResult) {
        view.onSexSaved(perfectResult);
    }

    @Override
    public void onSexSaveFailed() {
        view.showSexSaveFailed();
    }

    @Override
    public void hideLoading() {
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
