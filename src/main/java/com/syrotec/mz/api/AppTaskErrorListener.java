package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ShareResultView;

/**
 * A request failure only hides loading. The error details are dropped.
 */
class AppTaskErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ShareResultView callback;

    AppTaskErrorListener(ApiClient owner, ShareResultView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
