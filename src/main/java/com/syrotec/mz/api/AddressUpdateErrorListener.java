/*
 * Error half of the listener pair ApiClient.updateAddress sends with opcode 1023.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.AddressCallback;

/**
 * A request failure only hides loading. The error details are dropped.
 */
class AddressUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final AddressCallback callback;

    AddressUpdateErrorListener(ApiClient owner, AddressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Neither onSaveSuccess nor onSaveFailed is called, so the view sees no save outcome at
        // all.
        callback.hideLoading();
    }
}
