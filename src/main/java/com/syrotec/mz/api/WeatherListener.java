/*
 * On data.result 0 with a weather object present, maps it to WeatherInfo and copies city, now,
 * pm25, temperature, weather and wind into the WEATHER_INFO preferences. Any other reply changes
 * nothing and calls no view.
 */
package com.syrotec.mz.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.pojo.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherListener implements Response.Listener<JSONObject>{
    final ApiClient owner;
    final Context context;

    WeatherListener(ApiClient owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int result = data.getInt("result");
            if (result == 0) {
                Gson gson = new Gson();
                // A reply without weather leaves the previously stored values as they are.
                if (data.has("weather")) {
                    JSONObject weatherObj = data.getJSONObject("weather");
                    WeatherInfo info = gson.fromJson(weatherObj.toString(), WeatherInfo.class);
                    SharedPreferences weatherSP = context.getSharedPreferences("WEATHER_INFO", context.MODE_PRIVATE);
                    SharedPreferences.Editor weatherEditor = weatherSP.edit();
                    // If a getter returns null, putString with null removes that key instead of
                    // storing a value.
                    weatherEditor.putString("city", info.getCity());
                    weatherEditor.putString("now", info.getNow());
                    weatherEditor.putString("pm25", info.getPm25());
                    weatherEditor.putString("temperature", info.getTemperature());
                    weatherEditor.putString("weather", info.getWeather());
                    weatherEditor.putString("wind", info.getWind());
                    // All six keys are written in one synchronous commit, which applies the
                    // editor's changes atomically.
                    weatherEditor.commit();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
