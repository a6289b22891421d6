/*
 * Reads data.result from a click-count reply and, on 0, tells the ClickCountCallback that the
 * click was counted.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ClickCountCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ClickCountListener implements Response.Listener<JSONObject> {

    final ApiClient owner;
    final ClickCountCallback callback;

    ClickCountListener(ApiClient owner, ClickCountCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The whole reply is logged before parsing, so malformed replies still appear in the log.
        Log.i("fyk", "================点击次数===============>" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Only result 0 calls onClickCounted. Other codes and parse errors stay silent.
            if (result == 0) {
                callback.onClickCounted();
            }
        } catch (JSONException e) {
            // A missing data object or result field lands here: the trace is printed and, unlike
            // the error listener, hideLoading is not called.
            e.printStackTrace();
        }
    }
}
