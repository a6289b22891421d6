/*
 * On any Volley failure of the banner click request, tells the ClickCallback to hide its loading
 * indicator; the error itself is neither logged nor passed on.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ClickCallback;

class BannerClickErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ClickCallback callback;

    BannerClickErrorListener(ApiClient owner, ClickCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
