package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.RecordQuery;
import com.syrotec.mz.contract.impl.RecordQueryImpl;
import com.syrotec.mz.view.callback.DialogView;
import com.syrotec.mz.view.LogoutView;

public class LoginPresenter extends BasePresenter implements DialogView {

    private LogoutView view;
    private RecordQuery model;

    public LoginPresenter(LogoutView view) {
        this.view = view;
        model = new RecordQueryImpl();
    }

    public void login(Context context, String userId, boolean b) {
        // The boolean is ignored. Only userId reaches queryRecords.
        model.queryRecords(context, userId, this);
    }

    @Override
    public void showDialog() {
        // Dialog show and dismiss map to hideLoadingView and onLogout on the view.
        view.hideLoadingView();
    }

    @Override
    public void dismissDialog() {
        view.onLogout();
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
