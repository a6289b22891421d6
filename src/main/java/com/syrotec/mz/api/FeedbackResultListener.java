package com.syrotec.mz.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.SuggestView;

class FeedbackResultListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final SuggestView callback;

    FeedbackResultListener(ApiClient owner, SuggestView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Success and failure call different view methods. A parse error calls neither.
            if (result == 0) {
                callback.hideSuggestLoading();
            }else{
                callback.showSuggestEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
