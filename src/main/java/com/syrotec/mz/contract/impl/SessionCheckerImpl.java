package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SessionChecker;
import com.syrotec.mz.view.callback.NoticeView;

public class SessionCheckerImpl implements SessionChecker {
    @Override
    public void checkSession(Context context, NoticeView noticeView) {
        // Loading is hidden early when there are no notices, but the request is still sent.
        if(!noticeView.hasNotices()){
            noticeView.hideLoading();
        }

        ApiClient apiClient = new ApiClient();
        apiClient.fetchNotices(context,noticeView);
    }
}
