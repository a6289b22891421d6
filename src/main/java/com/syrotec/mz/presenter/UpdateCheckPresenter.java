/*
 * Starts an update check through UpdateChecker with itself as callback and maps each outcome onto
 * UpdateCheckView. A finished check only hides loading, and no update calls onNoUpdate.
 * hideLoading is the failure path: it hides loading and then shows a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UpdateChecker;
import com.syrotec.mz.contract.impl.UpdateCheckerImpl;
import com.syrotec.mz.view.callback.UpdateCheckCallback;
import com.syrotec.mz.view.UpdateCheckView;

public class UpdateCheckPresenter extends BasePresenter implements UpdateCheckCallback {

    private UpdateCheckView view;
    private UpdateChecker model;

    public UpdateCheckPresenter(UpdateCheckView view) {
        this.view = view;
        model = new UpdateCheckerImpl();
    }

    /**
     * Does not touch the loading view; only the callbacks below hide it.
     */
    public void checkUpdate(Context context, String version, boolean b) {
        // The boolean is ignored. Only version reaches checkUpdate.
        model.checkUpdate(context, version, this);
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
