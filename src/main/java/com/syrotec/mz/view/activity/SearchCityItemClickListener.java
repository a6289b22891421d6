/*
 * Item click handler for city search results. It stores the chosen city the same way the hot city
 * buttons do, under city in WEATHER_INFO, then shows a toast, starts the weather service and
 * closes the screen.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syrotec.mz.adapter.CityAdapter;

class SearchCityItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCityActivity activity;

    SearchCityItemClickListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The city name comes from the row's view holder tag, not from the adapter at position, so
        // each row view must carry a CityViewHolder tag.
        CityAdapter.CityViewHolder holder = (CityAdapter.CityViewHolder) view.getTag();
        String city = holder.nameView.getText().toString();
        SharedPreferences preferences = activity.context.getSharedPreferences("WEATHER_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city", city);
        // commit is synchronous, so the city is saved before startWeatherService runs.
        editor.commit();
        Toast.makeText(activity.context, "您选择了" + city, Toast.LENGTH_SHORT).show();
        activity.startWeatherService();
        activity.finish();
    }
}
