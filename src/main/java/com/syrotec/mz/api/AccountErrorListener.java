package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PushTokenCallback;

/**
 * Error handler for the account request. Any network error only hides the loading indicator.
 */
class AccountErrorListener implements Response.ErrorListener {

    final PushTokenCallback callback;
    final ApiClient outer;

    AccountErrorListener(ApiClient outer, PushTokenCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
