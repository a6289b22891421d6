/*
 * Implements NoticeLoader. If the view reports no notices yet, loading is hidden at once; then a
 * new ApiClient is always asked for notices, which report back to the same view.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.NoticeLoader;
import com.syrotec.mz.view.callback.NoticeView;

public class NoticeLoaderImpl implements NoticeLoader {
    @Override
    public void loadNotices(Context context, NoticeView noticeView) {
        // Loading is hidden early when there are no notices, but the request is still sent.
        if(!noticeView.hasNotices()){
            noticeView.hideLoading();
        }

        ApiClient apiClient = new ApiClient();
        apiClient.fetchNotices(context,noticeView);
    }
}
