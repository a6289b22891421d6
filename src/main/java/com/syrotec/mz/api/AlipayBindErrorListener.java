/*
 * Ends the loading state when the Alipay binding request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;

class AlipayBindErrorListener implements Response.ErrorListener {

    final WithdrawAccountCallback callback;
    final ApiClient outer;

    AlipayBindErrorListener(ApiClient outer, WithdrawAccountCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only hideLoading is called on a network error, so neither onBindSuccess nor onBindFailed
        // runs.
        callback.hideLoading();
    }
}
