package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;

/**
 * 任务奖励
 */
public interface TaskRewardRequester {
    /**
     * Sends the task type and app id; results go to taskRewardCallback.
     */
    void requestReward(Context context, String taskType, UserInfo userInfo, String appId, TaskRewardCallback taskRewardCallback);
}
