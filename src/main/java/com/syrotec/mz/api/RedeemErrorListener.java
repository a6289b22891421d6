package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.CountView;

/**
 * Error handler for the redeem request. Any network error only hides the loading indicator.
 */
class RedeemErrorListener implements Response.ErrorListener {

    final CountView callback;
    final ApiClient outer;

    RedeemErrorListener(ApiClient outer, CountView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
