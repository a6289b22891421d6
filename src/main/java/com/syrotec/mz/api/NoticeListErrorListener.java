/*
 * Ends the loading state when the notice list request fails.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.NoticeView;

class NoticeListErrorListener implements Response.ErrorListener {
    final NoticeView callback;
    final ApiClient outer;

    NoticeListErrorListener(ApiClient outer, NoticeView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are not passed to the view.
        callback.hideLoading();

    }
}
