/*
 * Handles the reply to a check of whether an account is already registered. The reply is logged,
 * and the outcome goes to PhoneVerifyCallback.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCheckListener implements Response.Listener<JSONObject> {

    /**
     * Kept from the time the request was made, so onPhoneNotRegistered can hand the same account
     * back to the view.
     */
    final String account;
    final PhoneVerifyCallback callback;
    final ApiClient outer;

    RegisterCheckListener(ApiClient outer, PhoneVerifyCallback callback, String account) {
        this.outer = outer;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.i("devlog", "=================是否注册==============" + jsonObject);
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 calls onPhoneNotRegistered with the account, and any other value calls
            // onPhoneRegistered. Parse errors are only logged.
            if (0 == result) {
                callback.onPhoneNotRegistered(account);
            } else {
                callback.onPhoneRegistered();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
