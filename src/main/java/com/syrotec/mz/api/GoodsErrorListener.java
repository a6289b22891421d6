/*
 * When the goods-list request fails at the network or HTTP level, only
 * GoodsListCallback.hideLoading is called; this listener holds no tag, so none is reported.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.GoodsListCallback;

class GoodsErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final GoodsListCallback callback;

    GoodsErrorListener(ApiClient owner, GoodsListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
