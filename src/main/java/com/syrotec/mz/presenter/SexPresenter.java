package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.SexUpdater;
import com.syrotec.mz.contract.impl.SexUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.VolumeView;
import com.syrotec.mz.view.TaskView;

public class SexPresenter extends BasePresenter implements VolumeView {

    private TaskView view;
    private SexUpdater model;

    public SexPresenter(TaskView view) {
        this.view = view;
        model = new SexUpdaterImpl();
    }

    public void updateSex(Context context, UserInfo userInfo, String sex) {
        // sex is the picker text, "男" or "女".
        model.updateSex(context, userInfo, sex, this);
    }

    @Override
    public void setVolume(int perfectResult) {
        view.showTaskStatus(perfectResult);
    }

    @Override
    public void mute() {
        view.onTaskRefresh();
    }

    @Override
    public void hideLoading() {
        view.showLoading();
    }

    @Override
    public void showError(int errorCode) {

    }
}
