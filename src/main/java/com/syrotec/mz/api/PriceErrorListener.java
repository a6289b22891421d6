/*
 * Error side of a reward request: any Volley failure is reported as onRewardFailed with the key
 * given at construction, without looking at the error.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.TaskRewardCallback;

/**
 * A network failure reports the same onRewardFailed(key) as a non-zero result.
 */
class PriceErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final TaskRewardCallback callback;
    /**
     * Task key echoed back to the callback unchanged.
     */
    final String key;

    PriceErrorListener(ApiClient owner, TaskRewardCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onRewardFailed(key);
    }
}
