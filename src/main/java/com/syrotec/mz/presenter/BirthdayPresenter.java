package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.BirthdayUpdater;
import com.syrotec.mz.contract.impl.BirthdayUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.ProgressView;

public class BirthdayPresenter extends BasePresenter implements com.syrotec.mz.view.callback.ProgressView {

    private ProgressView view;
    private BirthdayUpdater model;

    public BirthdayPresenter(ProgressView view) {
        this.view = view;
        model = new BirthdayUpdaterImpl();
    }

    public void updateBirthday(Context context, UserInfo userInfo, String birthday) {
        model.updateBirthday(context, userInfo, birthday, this);
    }

    @Override
    public void setProgress(int perfectResult) {
        view.updateProgress(perfectResult);
    }

    @Override
    public void hideProgress() {
        view.showProgressDone();
    }

    @Override
    public void hideLoading() {
        view.showLoading();
    }

    @Override
    public void showError(int errorCode) {

    }
}
