/*
 * On a failed lock-screen task request, reads liveposteddate from the MI_ZUAN_ACTIVE_ADCONFIG
 * preferences and commits that same value back, using the context given at construction.
 */
package com.syrotec.mz.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LockScreenTaskErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final Context context;

    LockScreenTaskErrorListener(ApiClient owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SharedPreferences sp = context.getSharedPreferences("MI_ZUAN_ACTIVE_ADCONFIG", context.MODE_PRIVATE);
        // 当天最近一次下载广告的时间--下次下载的时候根据当天时间进行更新
        String date_ = sp.getString("liveposteddate", "");
        // commit writes to storage synchronously before returning, rather than in the background
        // as apply does.
        sp.edit().putString("liveposteddate", date_).commit();
    }
}
