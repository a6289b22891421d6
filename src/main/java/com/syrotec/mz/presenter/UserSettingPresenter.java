package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserInfoEditor;
import com.syrotec.mz.contract.impl.UserInfoEditorImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.CountView;
import com.syrotec.mz.view.CollectView;

public class UserSettingPresenter extends BasePresenter implements CountView {

    private CollectView view;
    private UserInfoEditor model;

    public UserSettingPresenter(CollectView view) {
        this.view = view;
        model = new UserInfoEditorImpl();
    }

    public void saveSettings(Context context, UserInfo user, String settings) {
        // showEmpty runs before the request.
        view.showEmpty();
        model.modifyUserInfo(context, user, settings, this);
    }

    @Override
    public void refreshCount() {
        // Every callback calls onSelectAll first, then its own view method.
        view.onSelectAll();
        view.onRefreshCollect();
    }

    @Override
    public void updateCount(int count) {
        view.onSelectAll();
        view.showCount(count);
    }

    @Override
    public void hideLoading() {
        view.onSelectAll();
        view.onDeleteClick();
    }

    @Override
    public void showError(int errorCode) {

    }
}
