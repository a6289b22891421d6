package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.VolumeView;

import org.json.JSONException;
import org.json.JSONObject;

class SexUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final VolumeView listener;

    SexUpdateListener(ApiClient owner, VolumeView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer becomes the volume passed to setVolume. Any
            // other result mutes.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.setVolume(perfectResult);
            } else {
                listener.mute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
