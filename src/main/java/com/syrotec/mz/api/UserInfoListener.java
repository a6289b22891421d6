/*
 * Handles the sign reply: result 0 deserializes the whole data object into UserInfo for
 * onSignSuccess, otherwise onSignFailed gets the code. The reply is not logged.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SignCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final SignCallback callback;

    UserInfoListener(ApiClient owner, SignCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                Gson gson = new Gson();
                // Gson reads UserInfo fields straight from data, so they sit beside result rather
                // than in a nested object; a type mismatch throws a runtime error that the
                // JSONException catch does not trap.
                UserInfo info = gson.fromJson(data.toString(), UserInfo.class);
                callback.onSignSuccess(info);
            } else {
                // A non-zero result code is passed to onSignFailed unchanged.
                callback.onSignFailed(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
