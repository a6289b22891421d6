package com.syrotec.mz.api;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.ItemListView;

import org.json.JSONException;
import org.json.JSONObject;

class AddressUpdateListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final ItemListView callback;

    AddressUpdateListener(ApiClient owner, ItemListView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Result 0 calls showEmptyItems and other codes call showItemError. A parse error
            // calls neither.
            if (result == 0) {
                callback.showEmptyItems();
            }else{
                callback.showItemError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
