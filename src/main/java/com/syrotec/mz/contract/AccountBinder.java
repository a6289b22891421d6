package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;

/**
 * 绑定账户
 */
public interface AccountBinder {
    /**
     * Sends the target account and its type; results go to textInputView.
     */
    void bindAccount(Context context, String tarAccount, UserInfo userInfo, String accountType, TaskRewardCallback textInputView);
}
