package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ManagerView;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResetListener implements Response.Listener<JSONObject> {
    final ManagerView callback;
    final ApiClient outer;

    PasswordResetListener(ApiClient outer, ManagerView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            // Result 0 shows the loading state. Any other value is passed on as the count itself,
            // so showManagerCount never receives 0.
            if (result == 0) {
                this.callback.showManagerLoading();
            } else {
                this.callback.showManagerCount(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
