package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.LoadStateListener;

/**
 * Network or server failures on the password change request reach the listener as onEmpty.
 */
class PasswordChangeErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final LoadStateListener listener;

    PasswordChangeErrorListener(ApiClient owner, LoadStateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onEmpty();
    }
}
