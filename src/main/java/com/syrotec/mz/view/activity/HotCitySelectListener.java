/*
 * Click handler for one hot city button. It saves that city under the key city in the WEATHER_INFO
 * preferences, confirms with a toast, then starts the weather service and closes the screen.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class HotCitySelectListener implements View.OnClickListener {
    final HotCityActivity activity;
    final String city;

    HotCitySelectListener(HotCityActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = activity.context.getSharedPreferences("WEATHER_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city", city);
        // commit writes at once, so the new city is saved before startWeatherService is called.
        editor.commit();
        Toast.makeText(activity.context, "您选择了" + city, Toast.LENGTH_SHORT).show();
        activity.startWeatherService();
        activity.finish();
    }
}
