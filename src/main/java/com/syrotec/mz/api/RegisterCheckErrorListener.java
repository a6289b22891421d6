/*
 * Ends the loading state when the registration check request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;

class RegisterCheckErrorListener implements Response.ErrorListener {

    final PhoneVerifyCallback callback;
    final ApiClient outer;

    RegisterCheckErrorListener(ApiClient outer, PhoneVerifyCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The account is not passed back on error.
        callback.hideLoading();
    }
}
