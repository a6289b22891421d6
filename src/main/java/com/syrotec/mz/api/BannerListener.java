/*
 * Turns the banner reply's data.advlist array into Advertisement objects with Gson and hands a
 * list to ProfitView.showAdvertisements, empty when parsing fails. The result code is not checked.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.view.callback.ProfitView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final ProfitView callback;

    BannerListener(ApiClient owner, ProfitView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "==============banner=============" + response);
        ArrayList<Advertisement> advertisements = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray advArr = data.getJSONArray("advlist");
            Gson gson = new Gson();
            // Items are gathered here and copied only after the loop, so a failure partway through
            // leaves advertisements empty rather than partly filled.
            List<Advertisement> advList = new ArrayList<>();
            for (int j = 0; j < advArr.length(); ++j) {
                advList.add(gson.fromJson(advArr.getJSONObject(j).toString(), Advertisement.class));
            }
            advertisements.addAll(advList);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after a caught JSONException and also before an uncaught Gson error propagates,
            // so the view receives a list in every case.
            callback.showAdvertisements(advertisements);
        }
    }
}
