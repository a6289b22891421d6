/*
 * Error half of the pair ApiClient.updateBirthday sends with opcode 1015; BirthdayUpdateListener
 * handles replies.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

/**
 * Request failures only hide loading.
 */
class BirthdayUpdateErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final BirthdaySettingCallback listener;

    BirthdayUpdateErrorListener(ApiClient owner, BirthdaySettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Neither onBirthdaySaved nor onBirthdaySaveFailed is called on a network failure.
        listener.hideLoading();
    }
}
