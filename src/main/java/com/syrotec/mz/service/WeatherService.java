/*
 * Refreshes the weather for the stored city through ApiClient whenever the service is started with
 * a network available. onCreate schedules an hourly RTC_WAKEUP alarm pointing back at this
 * service, so each firing runs onStartCommand and triggers another fetch.
 */
package com.syrotec.mz.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.util.AppUtils;

public class WeatherService extends Service {

	private Context context;
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (AppUtils.isNetworkAvailable(this)) {
			// MODE_MULTI_PROCESS rereads the preferences file, so a city saved by another process
			// is seen; city is null when none was ever saved and is passed on unchanged.
			SharedPreferences sp = getSharedPreferences(
					"WEATHER_INFO", MODE_MULTI_PROCESS);
			String city = sp.getString("city", null);
			ApiClient client = new ApiClient();
			client.fetchWeather(this, city);
		}
		return super.onStartCommand(intent, 3, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		Intent service = new Intent(getApplicationContext(),
				WeatherService.class);
		alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
		// With request code 0 and flags 0 the same PendingIntent comes back on each recreation, so
		// the repeating alarm is replaced rather than duplicated.
		pendingIntent = PendingIntent.getService(this, 0, service, 0);

		long timeInterval = 60 * 60 * 1000;
		long triggerAtTime = System.currentTimeMillis();

		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, timeInterval,
				pendingIntent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
