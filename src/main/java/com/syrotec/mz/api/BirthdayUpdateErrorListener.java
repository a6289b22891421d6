package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ProgressView;

/**
 * Request failures only hide loading.
 */
class BirthdayUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ProgressView listener;

    BirthdayUpdateErrorListener(ApiClient owner, ProgressView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
