package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.TaskRewardRequester;
import com.syrotec.mz.contract.impl.TaskRewardRequesterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TextInputView;
import com.syrotec.mz.view.ToastView;

public class TaskRewardPresenter extends BasePresenter implements TextInputView {

    private ToastView view;
    private TaskRewardRequester model;

    public TaskRewardPresenter(ToastView view) {
        this.view = view;
        model = new TaskRewardRequesterImpl();
    }

    public void requestReward(Context context, String taskType, UserInfo userInfo, String appId) {
        // Calls requestReward with this presenter as callback. Text and hints from it go straight to
        // the ToastView.
        model.requestReward(context, taskType, userInfo, appId, this);
    }

    @Override
    public void showText(String text) {
        view.showMessage(text);
    }

    @Override
    public void showHint(String name) {
        view.showHint(name);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int errorCode) {

    }
}
