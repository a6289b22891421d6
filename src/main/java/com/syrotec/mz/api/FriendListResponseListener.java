/*
 * Volley success callback for a friend-list request: it unpacks the response's data object, builds
 * Friend objects with Gson, and either shows them on the FriendView or hides loading.
 */
package com.syrotec.mz.api;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.Friend;
import com.syrotec.mz.view.callback.FriendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListResponseListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final FriendView listener;

    FriendListResponseListener(ApiClient owner, FriendView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk","================="+ "获取邀请好友列表" + "=========="+response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // Only a result of 0 counts as success; any other value ends loading without showing a
            // list.
            if (result == 0) {
                List<Friend> list = new ArrayList<>();
                Gson gson = new Gson();
                // A missing friendlist key still gives an empty list, so showFriends runs with
                // zero items instead of being skipped.
                if(data.has("friendlist")) {
                    JSONArray array = data.getJSONArray("friendlist");
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into a JSON string so Gson can map it onto
                        // Friend.
                        list.add(gson.fromJson(array.getJSONObject(i).toString(), Friend.class));
                    }
                }
                listener.showFriends(list);
            }else{
                listener.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
