/*
 * Error half of the pair ApiClient.changePassword sends with opcode 1019; PasswordChangeListener
 * handles replies.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ChangePasswordCallback;

/**
 * Network or server failures on the password change request reach the listener as onNetworkError.
 */
class PasswordChangeErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final ChangePasswordCallback listener;

    PasswordChangeErrorListener(ApiClient owner, ChangePasswordCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError itself is not passed on, so the view cannot tell a timeout from a server
        // error.
        listener.onNetworkError();
    }
}
