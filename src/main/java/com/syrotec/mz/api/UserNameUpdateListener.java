package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.PagerView;

import org.json.JSONException;
import org.json.JSONObject;

class UserNameUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final PagerView listener;

    UserNameUpdateListener(ApiClient owner, PagerView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // On result 0 the "perfectResult" integer goes straight to goToPage, so a value of 2
            // requests page 2. Any other result refreshes the pages.
            if (result == 0) {
                int perfectResult = data.getInt("perfectResult");
                listener.goToPage(perfectResult);
            } else {
                listener.refreshPages();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
