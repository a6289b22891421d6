/*
 * Volley error handler for the user name update request. Whatever the failure, neither
 * onUserNameSaved nor onUserNameSaveFailed is called, so the page gets no save result at all.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.UserNameSettingCallback;

/**
 * Request failures only hide loading. Pages are neither changed nor refreshed.
 */
class UserNameUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final UserNameSettingCallback listener;

    UserNameUpdateErrorListener(ApiClient owner, UserNameSettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
