/*
 * Reports a task reward: the price on success, or the appId whose reward failed.
 */
package com.syrotec.mz.view.callback;

public interface TaskRewardCallback extends BaseView {
     public void onRewarded(String price);
     public void onRewardFailed(String appId);
}
