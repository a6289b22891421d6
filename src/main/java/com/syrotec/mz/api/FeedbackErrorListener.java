/*
 * Error half of the pair ApiClient.submitFeedbackContent sends with opcode 1013;
 * FeedbackResultListener handles replies.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.FeedbackCallback;

/**
 * A network failure calls hideLoading, not the onSubmitSuccess used on success.
 */
class FeedbackErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final FeedbackCallback callback;

    FeedbackErrorListener(ApiClient owner, FeedbackCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is dropped, so onSubmitFailed is not called either.
        callback.hideLoading();
    }
}
