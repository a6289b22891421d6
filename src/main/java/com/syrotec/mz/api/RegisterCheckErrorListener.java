package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ProfileView;

/**
 * Error handler for the registration check. Any network error only hides the loading indicator.
 */
class RegisterCheckErrorListener implements Response.ErrorListener {

    final ProfileView callback;
    final ApiClient outer;

    RegisterCheckErrorListener(ApiClient outer, ProfileView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
