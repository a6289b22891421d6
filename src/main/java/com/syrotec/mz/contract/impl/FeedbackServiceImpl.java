/*
 * Checks feedback input locally and passes each request to a new ApiClient, which reports results
 * to the given FeedbackCallback.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.FeedbackService;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.FeedbackCallback;

public class FeedbackServiceImpl implements FeedbackService {

    @Override
    public void submitFeedbackContent(Context context, UserInfo userInfo, String content, FeedbackCallback feedbackCallback) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only content is
        // still sent; userInfo is passed on without any check.
        if(TextUtils.isEmpty(content)){
            feedbackCallback.onContentEmpty();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.submitFeedbackContent(context, userInfo, content, feedbackCallback);
    }

    @Override
    public void loadFeedbackList(Context context, String userId, FeedbackCallback feedbackCallback) {
        // No local checks are made; the user id goes to fetchSuggestions as given, with results on
        // feedbackCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchSuggestions(context, userId, feedbackCallback);
    }
}
