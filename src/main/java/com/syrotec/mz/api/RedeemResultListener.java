package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.CountView;

import org.json.JSONException;
import org.json.JSONObject;

class RedeemResultListener implements Response.Listener<JSONObject> {
    final CountView callback;
    final ApiClient outer;

    RedeemResultListener(ApiClient outer, CountView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 means refresh. Any other value becomes the new count, so updateCount never
            // receives 0.
            if (result == 0) {
                callback.refreshCount();
            } else {
                callback.updateCount(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
