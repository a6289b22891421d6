/*
 * Ignores every Volley failure: nothing is logged, shown or stored, and the owner reference is
 * only kept.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener implements Response.ErrorListener {
    final ApiClient owner;

    NoopErrorListener(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
