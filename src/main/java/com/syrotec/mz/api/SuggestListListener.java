/*
 * Turns the suggestion list reply into Suggest objects. When data.result is 0, each "suggestlist"
 * entry is mapped with Gson and the list goes to showSuggestions. When result is any other value,
 * only hideLoading is called.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.Suggest;
import com.syrotec.mz.view.callback.FeedbackCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestListListener implements Response.Listener<JSONObject> {

    final FeedbackCallback callback;
    final ApiClient outer;

    SuggestListListener(ApiClient outer, FeedbackCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            if (result == 0) {
                List<Suggest> suggests = new ArrayList<>();
                Gson gson = new Gson();

                // If the key is absent, showSuggestions still runs, with an empty list.
                if (data.has("suggestlist")) {
                    JSONArray suggestlist = data.getJSONArray("suggestlist");
                    for (int i = 0; i < suggestlist.length(); i++) {
                        JSONObject object = suggestlist.getJSONObject(i);
                        suggests.add(gson.fromJson(object.toString(), Suggest.class));
                    }
                }
                this.callback.showSuggestions(suggests);
            } else {
                this.callback.hideLoading();
            }
        } catch (JSONException e) {
            // A reply without data or result ends here, and the callback gets no call.
            e.printStackTrace();
        }
    }
}
