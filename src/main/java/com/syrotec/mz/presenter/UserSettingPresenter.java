package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserInfoEditor;
import com.syrotec.mz.contract.impl.UserInfoEditorImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;
import com.syrotec.mz.view.GoodsExchangeView;

public class UserSettingPresenter extends BasePresenter implements GoodsExchangeCallback {

    private GoodsExchangeView view;
    private UserInfoEditor model;

    public UserSettingPresenter(GoodsExchangeView view) {
        this.view = view;
        model = new UserInfoEditorImpl();
    }

    public void saveSettings(Context context, UserInfo user, String settings) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.modifyUserInfo(context, user, settings, this);
    }

    @Override
    public void onExchangeSuccess() {
        // Every callback calls hideLoadingView first, then its own view method.
        view.hideLoadingView();
        view.onExchangeSuccess();
    }

    @Override
    public void onExchangeFailed(int code) {
        view.hideLoadingView();
        view.showExchangeResult(code);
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
