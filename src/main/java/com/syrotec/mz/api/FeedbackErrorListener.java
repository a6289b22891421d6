package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.SuggestView;

/**
 * A network failure calls hideLoading, not the hideSuggestLoading used on success.
 */
class FeedbackErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final SuggestView callback;

    FeedbackErrorListener(ApiClient owner, SuggestView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
