/*
 * Saves a new qq value. updateQq hands it, with the user and context, to the model, which answers
 * through the QqSettingCallback methods here. The empty, invalid, saved and failed outcomes each
 * map to one view method, and success passes perfectResult on unchanged. hideLoading becomes a
 * network error, and no loading view is shown.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.QqUpdater;
import com.syrotec.mz.contract.impl.QqUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.QqSettingCallback;
import com.syrotec.mz.view.QqSettingView;

public class QqPresenter extends BasePresenter implements QqSettingCallback {

    private QqSettingView view;
    private QqUpdater model;

    public QqPresenter(QqSettingView view) {
        this.view = view;
        model = new QqUpdaterImpl();
    }

    public void updateQq(Context context, UserInfo userInfo, String qq) {
        model.updateQq(context, userInfo, qq, this);
    }

    @Override
    public void onQqEmpty() {
        // An empty QQ.
        view.showQqEmpty();
    }

    @Override
    public void onQqInvalid() {
        // A QQ that is not a number of 5 to 10 digits.
        view.showQqInvalid();
    }

    @Override
    public void onQqSaved(int perfectResult) {
        view.onQqSaved(perfectResult);
    }

    @Override
    public void onQqSaveFailed() {
        view.showQqSaveFailed();
    }

    @Override
    public void hideLoading() {
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
