/*
 * Weather city picker that builds one HotCityItemView per name from CityNameProviderImpl, each
 * with its own select and touch listener. A marker shows on the city saved in WEATHER_INFO. search
 * hands a typed keyword to SearchCityActivity.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.contract.impl.CityNameProviderImpl;
import com.syrotec.mz.service.WeatherService;
import com.syrotec.mz.widget.HotCityItemView;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能: 热门城市，选择天气城市
 */
public class HotCityActivity extends Activity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hot_city);

        findViewById(R.id.hot_city_close).setOnClickListener(new HotCityCloseListener(this));

        // The city chosen last, in the same setting that HotCitySelectListener and SearchCityActivity write.
        String currentCity = getSharedPreferences("WEATHER_INFO", Context.MODE_PRIVATE).getString("city", "");
        LinearLayout cityGrid = (LinearLayout) findViewById(R.id.hot_city_grid);
        for (String cityName : new CityNameProviderImpl().getCityNames()) {
            HotCityItemView itemView = new HotCityItemView(context);
            TextView cityText = itemView.getCityTextView();
            cityText.setText(cityName);
            // Each click listener receives its own cityName, so a tap reports the name of that
            // item rather than the loop's last value.
            cityText.setOnClickListener(new HotCitySelectListener(this, cityName));
            cityText.setOnTouchListener(new HotCityTouchListener(this));
            // The marker shows only on an exact, case-sensitive match with the saved city.
            // INVISIBLE still keeps the marker's space.
            itemView.getCitySelectedImageView().setVisibility(cityName.equals(currentCity) ? View.VISIBLE : View.INVISIBLE);
            cityGrid.addView(itemView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, both under the same
        // name.
        MobclickAgent.onPageStart("HotCityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("HotCityActivity");
    }

    /**
     * 功能：按输入的文字搜索城市
     */
    public void search(View view) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        // Passes the typed text unchanged as the city extra, with no trimming or check here.
        intent.putExtra("city", ((EditText) findViewById(R.id.hot_city_keyword_et)).getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * 功能：启动天气服务
     */
    final void startWeatherService() {
        Intent intent = new Intent(context, WeatherService.class);
        // Calling startService on an already running WeatherService delivers another start request
        // instead of creating a second instance.
        context.startService(intent);
    }
}
