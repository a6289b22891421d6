package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UserAccountLoader;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.HistoryView;

public class UserAccountLoaderImpl implements UserAccountLoader {
    @Override
    public void loadUserAccount(Context context, UserInfo userInfo, HistoryView historyView) {
        // No local checks are made; the request for this user goes out directly, with results on
        // historyView.
        ApiClient apiClient = new ApiClient();
        apiClient.getAccountDetail(context, userInfo, historyView);
    }
}
