/*
 * Sends a task reward request to TaskRewardRequester with itself as the TaskRewardCallback, then
 * forwards the reward price or the failed appId to TaskRewardView unchanged. The hideLoading and
 * showError callbacks do nothing, so neither reaches the view.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.TaskRewardRequester;
import com.syrotec.mz.contract.impl.TaskRewardRequesterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;
import com.syrotec.mz.view.TaskRewardView;

public class TaskRewardPresenter extends BasePresenter implements TaskRewardCallback {

    private TaskRewardView view;
    private TaskRewardRequester model;

    public TaskRewardPresenter(TaskRewardView view) {
        this.view = view;
        model = new TaskRewardRequesterImpl();
    }

    public void requestReward(Context context, String taskType, UserInfo userInfo, String appId) {
        // Calls requestReward with this presenter as callback. Its results go straight to the
        // TaskRewardView.
        model.requestReward(context, taskType, userInfo, appId, this);
    }

    /**
     * The price string is passed on as received, without parsing or formatting.
     */
    @Override
    public void onRewarded(String price) {
        view.onRewarded(price);
    }

    @Override
    public void onRewardFailed(String appId) {
        view.onRewardFailed(appId);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int errorCode) {

    }
}
