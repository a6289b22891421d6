package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.PagerView;

/**
 * Request failures only hide loading. Pages are neither changed nor refreshed.
 */
class UserNameUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final PagerView listener;

    UserNameUpdateErrorListener(ApiClient owner, PagerView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
