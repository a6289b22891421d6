/*
 * Paired with PasswordChangeErrorListener, this reads the reply to the request
 * ApiClient.changePassword sends with opcode 1019.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ChangePasswordCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password change request's reply by mapping the "result" code in "data" onto
 * ChangePasswordCallback calls.
 */
class PasswordChangeListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final ChangePasswordCallback listener;

    PasswordChangeListener(ApiClient owner, ChangePasswordCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply missing data or its integer result throws JSONException, which is only
            // printed, so the view gets no call at all.
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Results 1 and 2 are both passed to onChangeFailed as given, and 0 calls
            // onChangeSuccess. Any other result triggers no callback.
            switch (result) {
                case 1:
                    listener.onChangeFailed(result);
                    break;
                case 0:
                    listener.onChangeSuccess();
                    break;
                // Example: {"data":{"result":2}} calls onChangeFailed(2), so the view receives
                // code 2 distinct from code 1.
                case 2:
                    listener.onChangeFailed(result);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
