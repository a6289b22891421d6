/*
 * A failed shop-list request, whatever the VolleyError, only calls ShopView.hideLoading; showShops
 * is not called, not even with an empty list.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ShopView;

class ShopListErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ShopView callback;

    ShopListErrorListener(ApiClient owner, ShopView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
