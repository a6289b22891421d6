/*
 * Any Volley failure of the login request only hides the LoginCallback loading indicator;
 * showError is not called.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.LoginCallback;

class LoginErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final LoginCallback callback;

    LoginErrorListener(ApiClient owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.hideLoading();
    }
}
