/*
 * Ends the loading state when the promotion list request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PromoteView;

class PromoteListErrorListener implements Response.ErrorListener {
    final PromoteView callback;
    final ApiClient outer;

    PromoteListErrorListener(ApiClient outer, PromoteView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
