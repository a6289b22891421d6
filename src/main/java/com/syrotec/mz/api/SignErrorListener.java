/*
 * Ends the loading state when the sign request fails, and only hideLoading is called.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.SignCallback;

class SignErrorListener implements Response.ErrorListener {

    final SignCallback callback;
    final ApiClient outer;

    SignErrorListener(ApiClient outer, SignCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
