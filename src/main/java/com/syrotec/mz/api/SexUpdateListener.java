/*
 * Volley success handler for the sex update request. It runs only for replies that arrived as
 * JSON, and turns the data object into one SexSettingCallback call.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.SexSettingCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SexUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final SexSettingCallback listener;

    SexUpdateListener(ApiClient owner, SexSettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Example: {"data":{"result":0}} with no "perfectResult" throws inside the success branch,
        // so neither onSexSaved nor onSexSaveFailed fires.
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer is passed to onSexSaved. Any other result
            // fails.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.onSexSaved(perfectResult);
            } else {
                listener.onSexSaveFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
