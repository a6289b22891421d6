package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.TaskRewardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PriceListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final TaskRewardCallback callback;
    final String key;

    PriceListener(ApiClient owner, TaskRewardCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResponse(JSONObject response) {
        List<String> list = new ArrayList<>();
        List<String> hints = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                // price is read as a string. If it is missing, the exception stops both onRewarded
                // and onRewardFailed.
                String price = data.getString("price");
                callback.onRewarded(price);
            } else {
                // key is handed back so the view knows which task failed.
                callback.onRewardFailed(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
