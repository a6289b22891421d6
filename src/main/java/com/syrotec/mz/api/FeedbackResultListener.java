/*
 * Reads the reply to the feedback submission (opcode 1013) and maps the integer data.result onto
 * FeedbackCallback.
 */
package com.syrotec.mz.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.FeedbackCallback;

class FeedbackResultListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final FeedbackCallback callback;

    FeedbackResultListener(ApiClient owner, FeedbackCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Both keys are required: getJSONObject and getInt throw rather than fall back to a
            // default.
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Success and failure call different view methods. A parse error calls neither.
            if (result == 0) {
                // Only result 0 counts as success; e.g. a result of 1 or -1 calls onSubmitFailed.
                callback.onSubmitSuccess();
            }else{
                callback.onSubmitFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
