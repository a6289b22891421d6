/*
 * Handles the lock-screen task reply. Result 0 records today's date in the MI_ZUAN_ACTIVE_ADCONFIG
 * preferences, parses data.adconfig into AdConfig objects for owner.syncAdConfigs with the
 * caller's adList, and may start the ad zip download; any other code clears that date and may show
 * a toast chosen by the code.
 */
package com.syrotec.mz.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LockScreenTaskListener implements Response.Listener<JSONObject> {
    final ApiClient owner;
    final Context context;
    final List adList;

    LockScreenTaskListener(ApiClient owner, Context context, List adList) {
        this.owner = owner;
        this.context = context;
        this.adList = adList;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "+++++++++++++++++查询锁屏任务+++++++++++++++++++++=" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                SharedPreferences sp = owner.context.getSharedPreferences("MI_ZUAN_ACTIVE_ADCONFIG", owner.context.MODE_PRIVATE);
                // 当天最近一次下载广告的时间--下次下载的时候根据当天时间进行更新
                DateTime dateTime_ = new DateTime();
                String date_ = dateTime_.toString("yyyy-MM-dd");
                // Stored before adconfig is parsed, so a later parse failure still leaves today's
                // date recorded.
                sp.edit().putString("liveposteddate", date_).commit();
                Gson gson = new Gson();
                JSONArray arr = data.getJSONArray("adconfig");
                List<AdConfig> adConfigList = new ArrayList<>();
                for (int i = 0; i < arr.length(); ++i) {
                    adConfigList.add(gson.fromJson(arr.getJSONObject(i).toString(), AdConfig.class));
                }
                System.out.println("成功查询锁屏任务 。。。。。。。。。。");
                // With an empty adconfig array syncAdConfigs is not called, so adList is not
                // touched by this reply.
                if (arr.length() > 0) {
                    owner.syncAdConfigs(context, adList, adConfigList);
                }
                int haveZip = data.getInt("havezip");
                // zipurl is read only when havezip is 0; any other value skips the download, and a
                // missing havezip throws after the sync has already run.
                if (haveZip == 0){
                    String zipUrl = data.getString("zipurl");
                    //检测网络
                    if (AppUtils.isWifiConnected(context) || !ApplicationController.isOnlyWifi(context)) {
                        owner.startAdZipDownload(zipUrl);
                    }
                }
            } else {
                SharedPreferences liveSP = owner.context.getSharedPreferences("MI_ZUAN_ACTIVE_ADCONFIG", owner.context.MODE_PRIVATE);
                SharedPreferences.Editor liveEditor = liveSP.edit();
                liveEditor.putString("liveposteddate", "");
                liveEditor.commit();
                // The resource name is built from the code, e.g. result 3 looks up
                // action_login_result_3; the toast shows only when the returned id is positive.
                int hintId = cn.smssdk.framework.utils.R.getStringRes(context, "action_login_result_" + result);
                if (hintId > 0) {
                    Toast.makeText(context, hintId, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
