/*
 * Builds the order history from data.deallist, mapping each item to GoodsHistoryInfo with Gson,
 * and passes it to HistoryView.showHistory when data.result is 0. Other result codes hide loading
 * instead.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.view.callback.HistoryView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DealHistoryListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final HistoryView callback;

    DealHistoryListener(ApiClient owner, HistoryView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "==============订单信息===========" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                List<GoodsHistoryInfo> goodsHistoryInfoList = new ArrayList<>();
                Gson gson = new Gson();
                // deallist is optional: without it showHistory still runs, with an empty list.
                if (data.has("deallist")) {
                    JSONArray dealArr = data.getJSONArray("deallist");
                    for (int i = 0; i < dealArr.length(); i++) {
                        // A Gson parse error here is not a JSONException, so it escapes the catch
                        // and neither showHistory nor hideLoading runs.
                        goodsHistoryInfoList.add(gson.fromJson(dealArr.getJSONObject(i).toString(), GoodsHistoryInfo.class));
                    }
                }
                callback.showHistory(goodsHistoryInfoList);
            } else {
                callback.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
