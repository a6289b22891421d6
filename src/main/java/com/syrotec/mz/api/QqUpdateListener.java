package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.PlayerView;

import org.json.JSONException;
import org.json.JSONObject;

class QqUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final PlayerView listener;

    QqUpdateListener(ApiClient owner, PlayerView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes to seekTo. Any other result stops.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.seekTo(perfectResult);
            } else {
                listener.stop();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
