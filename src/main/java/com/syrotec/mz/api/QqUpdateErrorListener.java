package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PlayerView;

/**
 * Request failures only hide loading.
 */
class QqUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final PlayerView listener;

    QqUpdateErrorListener(ApiClient owner, PlayerView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
