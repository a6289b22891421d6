/*
 * Processes the login reply: result 0 deserializes the whole data object into UserInfo and passes
 * it to onLoginSuccess; any other code goes to showError.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.LoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginInfoListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final LoginCallback callback;

    LoginInfoListener(ApiClient owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Unlike most of the other listeners, the reply body is not logged here.
        Log.i("fyk", "============登录信息返回===============");
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if(result == 0){
                Gson gson = new Gson();
                // UserInfo is read from data itself, not a nested object, so its fields sit beside
                // result in the reply.
                UserInfo info = gson.fromJson(data.toString(), UserInfo.class);
                callback.onLoginSuccess(info);
            }else{
                callback.showError(result);
            }
        } catch (JSONException e) {
            // If data or result is missing, neither onLoginSuccess nor showError runs.
            e.printStackTrace();
        }
    }
}
