/*
 * Turns the promotion list reply into PromoteInfo objects plus a total page count. When
 * data.result is 0, each "tuanlist" entry is mapped with Gson and passed to showPromotes along
 * with totalpage. When result is any other value, only hideLoading is called.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.PromoteInfo;
import com.syrotec.mz.view.callback.PromoteView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoteListListener implements Response.Listener<JSONObject> {

    final PromoteView callback;
    final ApiClient outer;

    PromoteListListener(ApiClient outer, PromoteView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");

            if (0 == result) {
                // On success "totalpage" must be present. If it is missing, getInt throws before
                // the list is built, and the view gets no callback.
                int totalpage = data.getInt("totalpage");
                List<PromoteInfo> infos = new ArrayList<>();

                // A missing "tuanlist" still reaches showPromotes, with an empty list and the page
                // count.
                if (data.has("tuanlist")) {
                    Gson gson = new Gson();
                    JSONArray tuanList = data.getJSONArray("tuanlist");

                    for (int i = 0; i < tuanList.length(); i++) {
                        JSONObject object = tuanList.getJSONObject(i);
                        infos.add(gson.fromJson(object.toString(), PromoteInfo.class));
                    }
                }
                this.callback.showPromotes(infos, totalpage);
            } else {
                this.callback.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This also catches failures from outside the JSON library, such as Gson mapping
            // errors. As with parse errors, they are only printed.
            e.printStackTrace();
        }
    }
}
