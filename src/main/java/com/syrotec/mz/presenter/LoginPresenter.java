package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.RecordQuery;
import com.syrotec.mz.contract.impl.RecordQueryImpl;
import com.syrotec.mz.view.callback.UpdateCheckCallback;
import com.syrotec.mz.view.UpdateCheckView;

public class LoginPresenter extends BasePresenter implements UpdateCheckCallback {

    private UpdateCheckView view;
    private RecordQuery model;

    public LoginPresenter(UpdateCheckView view) {
        this.view = view;
        model = new RecordQueryImpl();
    }

    public void login(Context context, String userId, boolean b) {
        // The boolean is ignored. Only userId reaches queryRecords.
        model.queryRecords(context, userId, this);
    }

    @Override
    public void onUpdateCheckDone() {
        // The check ending and "no update" map to hideLoadingView and onNoUpdate on the view.
        view.hideLoadingView();
    }

    @Override
    public void onNoUpdate() {
        view.onNoUpdate();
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
