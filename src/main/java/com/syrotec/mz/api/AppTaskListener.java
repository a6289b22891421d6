/*
 * Handles a successful app-task reply: when data.result is 0 it passes the activelist, pricelist
 * and incomelist values to AppTaskCallback.showAppTask as strings.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.AppTaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AppTaskListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final AppTaskCallback callback;

    AppTaskListener(ApiClient owner, AppTaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "=================应用任务==================>" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // A non-zero result makes no callback at all.
            if (result == 0) {
                // getString coerces non-string values, so a JSON array here reaches the view as
                // its JSON text; if any of the three keys is missing, showAppTask is skipped.
                String activelist_ = data.getString("activelist");
                String pricelist_ = data.getString("pricelist");
                String incomelist_ = data.getString("incomelist");
                callback.showAppTask(activelist_, pricelist_, incomelist_);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
