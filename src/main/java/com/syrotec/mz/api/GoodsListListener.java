/*
 * Parses data.goodslist into GoodsInfo objects and returns them with the request's tag through
 * GoodsListCallback.onGoodsLoaded when data.result is 0; any other code only hides loading.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.view.callback.GoodsListCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final GoodsListCallback callback;
    /**
     * Caller-chosen label echoed back with the list, letting one callback tell several goods
     * requests apart.
     */
    final String tag;

    GoodsListListener(ApiClient owner, GoodsListCallback callback, String tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "=================商品信息==============" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            List<GoodsInfo> goodsList = new ArrayList<>();
            if (result == 0) {
                Gson gson = new Gson();
                // On result 0 goodslist is required; if it is absent the JSONException stops both
                // onGoodsLoaded and hideLoading.
                JSONArray goodsArr = data.getJSONArray("goodslist");
                for (int j = 0; j < goodsArr.length(); ++j) {
                    // One malformed item aborts the whole list, and onGoodsLoaded is not called.
                    goodsList.add(gson.fromJson(goodsArr.getJSONObject(j).toString(), GoodsInfo.class));
                }
                callback.onGoodsLoaded(tag, goodsList);
            } else {
                callback.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
