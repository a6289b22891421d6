/*
 * Ends the loading state when the update check request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.UpdateCheckCallback;

class UpdateCheckErrorListener implements Response.ErrorListener {

    final UpdateCheckCallback callback;
    final ApiClient outer;

    UpdateCheckErrorListener(ApiClient outer, UpdateCheckCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // onUpdateCheckDone is not called on a network error, only hideLoading.
        callback.hideLoading();
    }
}
