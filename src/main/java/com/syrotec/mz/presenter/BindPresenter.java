package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserFieldUpdater;
import com.syrotec.mz.contract.impl.UserFieldUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.BirthdaySettingView;

public class BindPresenter extends BasePresenter implements com.syrotec.mz.view.callback.BirthdaySettingCallback {

    private BirthdaySettingView view;
    private UserFieldUpdater model;

    public BindPresenter(BirthdaySettingView view) {
        this.view = view;
        model = new UserFieldUpdaterImpl();
    }

    public void bindAccount(Context context, UserInfo userInfo, String birthday) {
        model.updateUserField(context, userInfo, birthday, this);
    }

    @Override
    public void onBirthdaySaved(int perfectResult) {
        view.onBirthdaySaved(perfectResult);
    }

    @Override
    public void onBirthdaySaveFailed() {
        view.showBirthdaySaveFailed();
    }

    @Override
    public void hideLoading() {
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
