/*
 * Volley error handler for the push token bind request. On failure neither onTokenRegistered nor
 * onTokenRegisterFailed is called, so the callback neither saves nor clears the token, and nothing
 * is retried.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PushTokenCallback;

/**
 * Error handler for the push token request. Any network error only hides the loading indicator.
 */
class PushTokenErrorListener implements Response.ErrorListener {

    final PushTokenCallback callback;
    final ApiClient outer;

    PushTokenErrorListener(ApiClient outer, PushTokenCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
