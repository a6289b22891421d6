/*
 * Implements TaskRewardRequester through completeTask on a new client per call. Nothing is
 * remembered, so a repeated call with the same task type and app id sends a second request.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.TaskRewardRequester;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;

public class TaskRewardRequesterImpl implements TaskRewardRequester {
    @Override
    public void requestReward(Context context, String taskType, UserInfo userInfo, String appId, TaskRewardCallback taskRewardCallback) {
        // No local checks are made; the task type and app id go to the server as given, with
        // results on taskRewardCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.completeTask(context, taskType, userInfo, appId, taskRewardCallback);
    }
}
