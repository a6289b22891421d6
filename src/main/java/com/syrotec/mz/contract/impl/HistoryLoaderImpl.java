/*
 * Implements HistoryLoader by creating a new ApiClient and requesting the account detail. Nothing
 * is cached, so each call sends a fresh request.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.HistoryLoader;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.HistoryView;

public class HistoryLoaderImpl implements HistoryLoader {
    @Override
    public void loadHistory(Context context, UserInfo userInfo, HistoryView historyView) {
        // No local checks are made; the request for this user goes out directly, with results on
        // historyView.
        ApiClient apiClient = new ApiClient();
        apiClient.getAccountDetail(context, userInfo, historyView);
    }
}
