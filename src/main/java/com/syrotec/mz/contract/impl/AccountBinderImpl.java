package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.AccountBinder;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.TaskRewardCallback;

public class AccountBinderImpl implements AccountBinder {
    @Override
    public void bindAccount(Context context, String tarAccount, UserInfo userInfo, String accountType, TaskRewardCallback textInputView) {
        // No local checks are made; the account and type go to the server as given, with results
        // on textInputView.
        ApiClient apiClient = new ApiClient();
        apiClient.bindAccount(context, tarAccount, userInfo, accountType, textInputView);
    }
}
