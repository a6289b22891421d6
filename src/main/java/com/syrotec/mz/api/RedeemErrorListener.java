/*
 * Ends the loading state when the goods redemption request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

class RedeemErrorListener implements Response.ErrorListener {

    final GoodsExchangeCallback callback;
    final ApiClient outer;

    RedeemErrorListener(ApiClient outer, GoodsExchangeCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Neither onExchangeSuccess nor onExchangeFailed runs on a network error.
        callback.hideLoading();
    }
}
