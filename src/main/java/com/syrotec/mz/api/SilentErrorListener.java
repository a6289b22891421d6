/*
 * Swallows every Volley failure: the handler body is empty, so nothing is logged, shown or stored.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener implements Response.ErrorListener {
    final ApiClient owner;

    SilentErrorListener(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
