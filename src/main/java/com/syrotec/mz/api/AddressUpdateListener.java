/*
 * Turns the reply to the address update (opcode 1023) into an AddressCallback call based on the
 * integer data.result.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.AddressCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddressUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final AddressCallback callback;

    AddressUpdateListener(ApiClient owner, AddressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply without a data object or an integer result throws JSONException, which is
            // only printed, and this listener never calls hideLoading.
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Result 0 calls onSaveSuccess and other codes call onSaveFailed. A parse error
            // calls neither.
            if (result == 0) {
                callback.onSaveSuccess();
            }else{
                callback.onSaveFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
