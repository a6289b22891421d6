/*
 * Saves a new sex value. updateSex hands it, with the user and context, to the model, which
 * answers through the SexSettingCallback methods here. Success passes the model's perfectResult to
 * the view, failure shows its message, and hideLoading becomes a network error. No loading view is
 * shown.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SexUpdater;
import com.syrotec.mz.contract.impl.SexUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SexSettingCallback;
import com.syrotec.mz.view.SexSettingView;

public class SexPresenter extends BasePresenter implements SexSettingCallback {

    private SexSettingView view;
    private SexUpdater model;

    public SexPresenter(SexSettingView view) {
        this.view = view;
        model = new SexUpdaterImpl();
    }

    public void updateSex(Context context, UserInfo userInfo, String sex) {
        // sex is the picker text, "男" or "女".
        model.updateSex(context, userInfo, sex, this);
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
