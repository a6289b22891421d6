/*
 * A network or HTTP failure of the order-history request only hides the HistoryView loading
 * indicator; no history, not even an empty list, is shown.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.HistoryView;

class DealHistoryErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final HistoryView callback;

    DealHistoryErrorListener(ApiClient owner, HistoryView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
