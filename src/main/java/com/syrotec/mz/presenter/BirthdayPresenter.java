/*
 * Forwards a birthday change to the model with the user and context, and relays the result to the
 * view. No loading view is shown or hidden here. Success passes the model's perfectResult through
 * unchanged, and hideLoading only shows a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.BirthdayUpdater;
import com.syrotec.mz.contract.impl.BirthdayUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.BirthdaySettingView;

public class BirthdayPresenter extends BasePresenter implements com.syrotec.mz.view.callback.BirthdaySettingCallback {

    private BirthdaySettingView view;
    private BirthdayUpdater model;

    public BirthdayPresenter(BirthdaySettingView view) {
        this.view = view;
        model = new BirthdayUpdaterImpl();
    }

    public void updateBirthday(Context context, UserInfo userInfo, String birthday) {
        model.updateBirthday(context, userInfo, birthday, this);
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
