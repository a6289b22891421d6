/*
 * Declares two feedback operations, sending one piece of content for a user and loading a user's
 * feedback list, both reporting outcomes through FeedbackCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.FeedbackCallback;

public interface FeedbackService {

    void submitFeedbackContent(Context context, UserInfo userInfo, String content, FeedbackCallback feedbackCallback);
    /**
     * Implementation loads through fetchSuggestions with this user id.
     */
    void loadFeedbackList(Context context, String userId, FeedbackCallback feedbackCallback);
}
