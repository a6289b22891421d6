/*
 * When the profit request fails at the network or HTTP level, only ProfitView.hideLoading is
 * called; no profit, bank list or invite price is delivered.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ProfitView;

class ProfitErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ProfitView callback;

    ProfitErrorListener(ApiClient owner, ProfitView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
