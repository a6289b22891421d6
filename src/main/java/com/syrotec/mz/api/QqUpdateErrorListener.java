/*
 * Pairs with QqUpdateListener for the QQ update request. On a network or server error neither save
 * callback fires, so the page only loses its loading indicator.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.QqSettingCallback;

/**
 * Request failures only hide loading.
 */
class QqUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final QqSettingCallback listener;

    QqUpdateErrorListener(ApiClient owner, QqSettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
