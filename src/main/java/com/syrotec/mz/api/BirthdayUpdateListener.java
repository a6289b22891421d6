package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ProgressView;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final ProgressView listener;

    BirthdayUpdateListener(ApiClient owner, ProgressView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes to setProgress. Any other result hides
            // the progress.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.setProgress(perfectResult);
            } else {
                listener.hideProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
