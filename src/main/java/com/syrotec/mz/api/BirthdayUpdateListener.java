/*
 * Reads the reply to the birthday update (opcode 1015) and reports it to BirthdaySettingCallback
 * based on the integer data.result.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final BirthdaySettingCallback listener;

    BirthdayUpdateListener(ApiClient owner, BirthdaySettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes to onBirthdaySaved. Any other result
            // fails.
            if (result == 0) {
                // A result-0 reply lacking an integer perfectResult throws JSONException, so no
                // callback runs even though result was 0.
                int perfectResult = data.getInt("perfectResult");
                listener.onBirthdaySaved(perfectResult);
            } else {
                listener.onBirthdaySaveFailed();
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and hideLoading is not called.
            e.printStackTrace();
        }
    }
}
