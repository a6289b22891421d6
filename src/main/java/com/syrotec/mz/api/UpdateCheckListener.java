/*
 * Handles the reply to an update check. A data.result of 0 means no update and calls onNoUpdate.
 * Any other value reads the log, package URL and size strings and passes them with the stored
 * context to ApiClient.showUpdateWindow.
 */
package com.syrotec.mz.api;

import android.content.Context;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.UpdateCheckCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckListener implements Response.Listener<JSONObject> {

    /**
     * Kept because showUpdateWindow needs a Context.
     */
    final Context context;
    final UpdateCheckCallback callback;
    final ApiClient outer;

    UpdateCheckListener(ApiClient outer, UpdateCheckCallback callback, Context context) {
        this.outer = outer;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int result = data.getInt("result");

            if (0 == result) {
                callback.onNoUpdate();

            } else {
               // updatelog  更新日志
               // filepath  更新包网址
               // size   大小
                String updateLog = data.getString("updatelog");
                // getString throws if any of these keys is missing, which skips both the window
                // and onUpdateCheckDone.
                String filepath = data.getString("filepath");
                String size = data.getString("size");
                outer.showUpdateWindow(context,updateLog, filepath, size);
            }
            // Runs after both branches, but only when every key read above succeeded.
            callback.onUpdateCheckDone();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
