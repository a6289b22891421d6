package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UpdateChecker;
import com.syrotec.mz.contract.impl.UpdateCheckerImpl;
import com.syrotec.mz.view.callback.DialogView;
import com.syrotec.mz.view.LogoutView;

public class UpdateCheckPresenter extends BasePresenter implements DialogView {

    private LogoutView view;
    private UpdateChecker model;

    public UpdateCheckPresenter(LogoutView view) {
        this.view = view;
        model = new UpdateCheckerImpl();
    }

    public void checkUpdate(Context context, String version, boolean b) {
        // The boolean is ignored. Only version reaches checkUpdate.
        model.checkUpdate(context, version, this);
    }

    @Override
    public void showDialog() {
        // Dialog show and dismiss map to retry and logout on the view.
        view.onRetry();
    }

    @Override
    public void dismissDialog() {
        view.onLogout();
    }

    @Override
    public void hideLoading() {
        view.onRetry();
        view.showLoading();
    }

    @Override
    public void showError(int errorCode) {

    }

}
