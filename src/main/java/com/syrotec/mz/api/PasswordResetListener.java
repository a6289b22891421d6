/*
 * Turns the reply to ApiClient.resetPassword (opcode 1020) into ForgetPwdCallback calls based on
 * the integer data.result.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ForgetPwdCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResetListener implements Response.Listener<JSONObject> {
    final ForgetPwdCallback callback;
    final ApiClient outer;

    PasswordResetListener(ApiClient outer, ForgetPwdCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 means success. Any other value is passed on as the result code, so
            // onResetFailed never receives 0.
            if (result == 0) {
                this.callback.onResetSuccess();
            } else {
                // For example, data.result 3 calls onResetFailed(3).
                this.callback.onResetFailed(result);
            }
        } catch (JSONException e) {
            // A JSON error skips both callbacks and hideLoading.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
