/*
 * Turns the notice list reply into NoticeInfo objects. When data.result is 0, each entry of
 * "noticlelist" is mapped with Gson and the list is passed to showNotices. When result is any
 * other value, only hideLoading is called.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.NoticeInfo;
import com.syrotec.mz.view.callback.NoticeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeListListener implements Response.Listener<JSONObject> {

    final NoticeView callback;
    final ApiClient outer;

    NoticeListListener(ApiClient outer, NoticeView callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            if (result == 0) {
                List<NoticeInfo> notices = new ArrayList<>();
                Gson gson = new Gson();

                // The key is read exactly as written. If it is absent, showNotices still runs,
                // with an empty list.
                if (data.has("noticlelist")) {
                    JSONArray noticelist = data.getJSONArray("noticlelist");
                    for (int i = 0; i < noticelist.length(); i++) {
                        JSONObject object = noticelist.getJSONObject(i);
                        // Gson maps each entry again from its JSON text, so field matching follows
                        // NoticeInfo's field names.
                        notices.add(gson.fromJson(object.toString(), NoticeInfo.class));
                    }
                }
                this.callback.showNotices(notices);
            } else {
                this.callback.hideLoading();
            }
        } catch (JSONException e) {
            // A reply without data or result ends here, and neither showNotices nor hideLoading is
            // called.
            e.printStackTrace();
        }
    }
}
