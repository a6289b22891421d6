package com.syrotec.mz.view;

/**
 * Outcome of a task report. Not a BaseView subtype, so implementers get no loading or error hooks.
 */
public interface TaskRewardView {
    /**
     * 任务奖励到账
     * @param price 奖励金额
     */
    void onRewarded(String price);

    /**
     * 任务上报失败
     * @param appId 任务应用ID
     */
    void onRewardFailed(String appId);
}
