/*
 * Volley success handler for the user name update request. When the reply parses, its data object
 * becomes exactly one UserNameSettingCallback call.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.UserNameSettingCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserNameUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final UserNameSettingCallback listener;

    UserNameUpdateListener(ApiClient owner, UserNameSettingCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        // A missing "data" or "result", or a success reply without an integer "perfectResult",
        // throws before any callback runs, so the page hears nothing for that reply.
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes straight to onUserNameSaved. Any other
            // result fails.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.onUserNameSaved(perfectResult);
            } else {
                listener.onUserNameSaveFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
