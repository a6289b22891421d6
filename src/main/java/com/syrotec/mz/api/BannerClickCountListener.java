/*
 * Checks the server's reply to a banner click count: only a data.result of 0 calls
 * ClickCallback.onComplete. A non-zero code, or a reply without data or result, makes no callback,
 * and loading is not hidden here.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ClickCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BannerClickCountListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final ClickCallback callback;

    BannerClickCountListener(ApiClient owner, ClickCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "================轮播广告点击次数===============>" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                callback.onComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
