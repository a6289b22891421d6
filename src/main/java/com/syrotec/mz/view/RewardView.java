package com.syrotec.mz.view;

/**
 * showReward takes a single int value, not a list.
 */
public interface RewardView extends BaseView {
    void showReward(int rewardInfos);
    void onReceiveReward();
    void onRewardRefresh();
    void onRewardEmpty();
}
