package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.SettingsView;

/**
 * A request failure only hides loading. The error details are dropped.
 */
class GoodsErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final SettingsView callback;

    GoodsErrorListener(ApiClient owner, SettingsView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
