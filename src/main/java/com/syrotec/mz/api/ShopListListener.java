/*
 * Builds a list of MzShop from data.shoplist with Gson and passes it to ShopView.showShops when
 * data.result is 0; other codes only hide loading.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.MzShop;
import com.syrotec.mz.view.callback.ShopView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopListListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final ShopView callback;

    ShopListListener(ApiClient owner, ShopView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "=========================图片=========" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                List<MzShop> shops = new ArrayList<>();
                // shoplist is optional: without it showShops still runs, with an empty list.
                if (data.has("shoplist")) {
                    Gson gson = new Gson();
                    JSONArray shopArr = data.getJSONArray("shoplist");
                    for (int i = 0; i < shopArr.length(); ++i) {
                        // A Gson parse error is not a JSONException, so it escapes this handler
                        // and neither showShops nor hideLoading runs.
                        shops.add(gson.fromJson(shopArr.getJSONObject(i).toString(), MzShop.class));
                    }
                }
                callback.showShops(shops);
            } else {
                callback.hideLoading();
            }
        } catch (JSONException e) {
            // Reached when data or result is missing; no view method is called.
            e.printStackTrace();
        }
    }
}
