/*
 * Volley error handler for an account info request. Any failure, whatever its cause, leads to
 * exactly one onAccountInfoFailed call on the AccountView, with no retry and no loading change
 * made here.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.AccountView;

/**
 * A request failure is reported through onAccountInfoFailed. The error itself is not passed on.
 */
class PersonalInfoErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final AccountView callback;

    PersonalInfoErrorListener(ApiClient owner, AccountView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onAccountInfoFailed();
    }
}
