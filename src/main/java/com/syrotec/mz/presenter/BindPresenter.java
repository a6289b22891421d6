package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserFieldUpdater;
import com.syrotec.mz.contract.impl.UserFieldUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.ProgressView;

public class BindPresenter extends BasePresenter implements com.syrotec.mz.view.callback.ProgressView {

    private ProgressView view;
    private UserFieldUpdater model;

    public BindPresenter(ProgressView view) {
        this.view = view;
        model = new UserFieldUpdaterImpl();
    }

    public void bindAccount(Context context, UserInfo userInfo, String birthday) {
        model.updateUserField(context, userInfo, birthday, this);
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
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
