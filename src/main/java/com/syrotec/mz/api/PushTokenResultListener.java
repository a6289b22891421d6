/*
 * Volley success handler for the push token bind request. It is built with the same context and
 * token that were sent, reads data.result from the reply, and hands that pair back to the
 * PushTokenCallback. This way the callback acts on exactly the token that was submitted.
 */
package com.syrotec.mz.api;

import android.content.Context;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.PushTokenCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the context and push token from the request so that the callback can save or clear that
 * token.
 */
class PushTokenResultListener implements Response.Listener<JSONObject> {
    final String token;
    final Context context;
    final PushTokenCallback callback;
    final ApiClient outer;

    PushTokenResultListener(ApiClient outer, PushTokenCallback callback, Context context, String token) {
        this.outer = outer;
        this.callback = callback;
        this.context = context;
        this.token = token;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // A reply without a "data" object or an integer "result" jumps straight to the catch.
        // Neither callback runs then, so the caller gets no signal at all for that reply.
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 reports success and anything else failure. A parse error reports neither.
            if (result == 0) {
                this.callback.onTokenRegistered(context, token);
            } else {
                this.callback.onTokenRegisterFailed(context, token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
