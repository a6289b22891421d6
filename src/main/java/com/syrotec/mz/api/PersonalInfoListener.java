package com.syrotec.mz.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.syrotec.mz.view.callback.AccountView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result 0 passes the whole data object, as JSON text, to onAccountInfoLoaded. Other codes only hide
 * loading.
 */
class PersonalInfoListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final AccountView callback;
    final Context context;

    PersonalInfoListener(ApiClient onwer, AccountView callackView, Context context) {
        this.owner = onwer;
        this.callback = callackView;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("fyk", "==============个人信息=============" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                callback.onAccountInfoLoaded(context, data.toString());
            }else {
                callback.hideLoading();
            }
        } catch (JSONException e) {
            // If data or result is missing, neither onAccountInfoLoaded nor hideLoading is called.
            e.printStackTrace();
        }
    }
}
