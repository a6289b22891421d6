package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.LoadStateListener;

/**
 * Network or server failures on the invite request reach the listener as onEmpty.
 */
class InviteErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final LoadStateListener listener;

    InviteErrorListener(ApiClient owner, LoadStateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onEmpty();
    }
}
