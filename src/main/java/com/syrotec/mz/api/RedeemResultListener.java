/*
 * Reads the redemption reply and calls onExchangeSuccess when data.result is 0. Any other result
 * is handed to onExchangeFailed so the view can act on the specific code.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RedeemResultListener implements Response.Listener<JSONObject> {
    final GoodsExchangeCallback callback;
    final ApiClient outer;

    RedeemResultListener(ApiClient outer, GoodsExchangeCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 means success. Any other value is passed on as the result code, so
            // onExchangeFailed never receives 0.
            if (result == 0) {
                callback.onExchangeSuccess();
            } else {
                callback.onExchangeFailed(result);
            }
        } catch (JSONException e) {
            // If "data" or "result" is missing, the stack trace is printed and neither exchange
            // callback runs.
            e.printStackTrace();
        }
    }
}
