/*
 * Volley error handler for the app-task request: on any failure, including timeouts and HTTP
 * errors, it only tells the AppTaskCallback to hide its loading indicator.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.AppTaskCallback;

class AppTaskErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final AppTaskCallback callback;

    AppTaskErrorListener(ApiClient owner, AppTaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
