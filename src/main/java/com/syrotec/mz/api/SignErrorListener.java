package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.UserInfoView;

/**
 * Error handler for sign requests. Any network error only hides the loading indicator.
 */
class SignErrorListener implements Response.ErrorListener {

    final UserInfoView callback;
    final ApiClient outer;

    SignErrorListener(ApiClient outer, UserInfoView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
