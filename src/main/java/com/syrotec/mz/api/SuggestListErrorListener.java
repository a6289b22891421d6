/*
 * Ends the loading state when the suggestion list request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.FeedbackCallback;

class SuggestListErrorListener implements Response.ErrorListener {
    final FeedbackCallback callback;
    final ApiClient outer;

    SuggestListErrorListener(ApiClient outer, FeedbackCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The callback gets no error details.
        callback.hideLoading();
    }
}
