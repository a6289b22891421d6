/*
 * Handles a failed click-count request by telling the ClickCountCallback to hide loading;
 * onClickCounted is never called on this path, whatever the error type.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ClickCountCallback;

class ClickCountErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ClickCountCallback callback;

    ClickCountErrorListener(ApiClient owner, ClickCountCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
