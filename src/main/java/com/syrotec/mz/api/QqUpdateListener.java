/*
 * Volley success handler for the QQ update request. The reply's data object becomes exactly one
 * QqSettingCallback call when it parses.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.QqSettingCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QqUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final QqSettingCallback listener;

    QqUpdateListener(ApiClient owner, QqSettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        // If "data", "result" or, on success, "perfectResult" is missing or not an integer, getInt
        // throws and no callback runs. For example, {"data":{"result":0}} reaches neither
        // onQqSaved nor onQqSaveFailed.
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes to onQqSaved. Any other result fails.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.onQqSaved(perfectResult);
            } else {
                listener.onQqSaveFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
