package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.LoadStateListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password change request's reply by mapping the "result" code in "data" onto LoadStateListener
 * calls.
 */
class PasswordChangeListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final LoadStateListener listener;

    PasswordChangeListener(ApiClient owner, LoadStateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Results 1 and 2 are both passed to onProgress as given, and 0 calls onRetry. Any
            // other result triggers no callback.
            switch (result) {
                case 1:
                    listener.onProgress(result);
                    break;
                case 0:
                    listener.onRetry();
                    break;
                case 2:
                    listener.onProgress(result);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
