package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ForgetPwdCallback;

/**
 * Error handler for the points request. Any network error only hides the loading indicator.
 */
class PointsErrorListener implements Response.ErrorListener {

    final ForgetPwdCallback callback;
    final ApiClient outer;

    PointsErrorListener(ApiClient outer, ForgetPwdCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
