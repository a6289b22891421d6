/*
 * On data.result 0, maps data to DefaultProfit and shows it, then joins data.banklist into one
 * pipe-separated string for onBankList, then reports the invite price from the parsed profit.
 */
package com.syrotec.mz.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.DefaultProfit;
import com.syrotec.mz.view.callback.ProfitView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfitListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final ProfitView callback;

    ProfitListener(ApiClient owner, ProfitView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            // A non-zero result only hides the loading indicator.
            if (result == 0) {
                Gson gson = new Gson();
                DefaultProfit profit = gson.fromJson(data.toString(), DefaultProfit.class);
                callback.showDefaultProfit(profit);
                // banklist is read after showDefaultProfit, so if it is missing the profit is
                // already shown but onBankList and onPriceInvite are skipped.
                JSONArray bankArray = data.getJSONArray("banklist");
                StringBuilder banks = new StringBuilder("");
                for (int j = 0; j < bankArray.length(); j++) {
                    // Each entry is appended in its string form with a trailing pipe, e.g.
                    // ["A","B"] builds "A|B|".
                    banks.append(bankArray.get(j)).append("|");
                }
                // e.g. "A|B|" becomes "A|B"; with no banks nothing is removed and onBankList gets
                // an empty string.
                if (bankArray.length() > 0) {//去除末尾的"|"
                    banks.deleteCharAt(banks.length() - 1);
                }
                String bankList = banks.toString();

                callback.onBankList(bankList);

                callback.onPriceInvite(profit.getPriceInvite());
            } else {
                callback.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
