/*
 * Handles the server reply to an Alipay account binding. It reads data.result and calls
 * onBindSuccess for 0 and onBindFailed for any other value.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayBindSuccessListener implements Response.Listener<JSONObject> {
    final WithdrawAccountCallback callback;
    final ApiClient outer;

    AlipayBindSuccessListener(ApiClient outer, WithdrawAccountCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.i("devlog", "==================设置银行支付宝==================" + jsonObject);

        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");
            // Any non-zero result counts as a failure.
            if (result == 0) {
                callback.onBindSuccess();
            } else {
                callback.onBindFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
