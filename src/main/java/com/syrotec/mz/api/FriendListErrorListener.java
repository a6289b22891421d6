/*
 * Volley error callback for a friend-list request: whatever the failure, it only tells the
 * FriendView to hide its loading state, passing no error details on.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.FriendView;

class FriendListErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final FriendView listener;

    FriendListErrorListener(ApiClient owner, FriendView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.hideLoading();
    }
}
