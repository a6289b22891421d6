/*
 * Error half of the pair ApiClient.resetPassword sends with opcode 1020; PasswordResetListener
 * handles replies.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.ForgetPwdCallback;

/**
 * Error handler for the password reset request. Any network error only hides the loading indicator.
 */
class PasswordResetErrorListener implements Response.ErrorListener {

    final ForgetPwdCallback callback;
    final ApiClient outer;

    PasswordResetErrorListener(ApiClient outer, ForgetPwdCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // onResetFailed is not called, so a network failure gives the view no result code.
        callback.hideLoading();
    }
}
