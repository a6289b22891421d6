/*
 * Fetches the lock-screen tasks from the server at most once a day. An hourly wake-up alarm set in
 * onCreate re-sends the start command, and each start fetches only when the saved date differs
 * from today, the network is up and more than 500 ms have passed since this instance's last fetch.
 */
package com.syrotec.mz.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.util.AppUtils;

import org.joda.time.DateTime;

public class StartupAppService extends Service {

	private Context context;
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;
	/**
	 * Zero until the first fetch, so the 500 ms guard always passes on the first start and only
	 * blocks starts arriving in quick succession.
	 */
	private long lastLaunchTime = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isLaunchedToday() && AppUtils.isNetworkAvailable(this)
				&& System.currentTimeMillis() - lastLaunchTime > 500) {
			Log.i("fyk", "++++++++++++++++++测试锁屏服务++++++++++++++++++++=");
			ApiClient client = new ApiClient();
			client.fetchLockScreenTasks(this);
			lastLaunchTime = System.currentTimeMillis();
		}
		return super.onStartCommand(intent, 3, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		Intent service = new Intent(getApplicationContext(),
				StartupAppService.class);
		alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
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

	private boolean isLaunchedToday() {
		// The date under "liveposteddate" is only read here; this class never writes it.
		SharedPreferences sp = context.getSharedPreferences(
				"MI_ZUAN_ACTIVE_ADCONFIG",
				Context.MODE_PRIVATE);
		String savedDate = sp.getString("liveposteddate", "");
		DateTime dt = new DateTime();
		// Compares the saved text with today's local date in yyyy-MM-dd form, ignoring case; the
		// empty default never matches, so a missing key counts as not launched today.
		return savedDate.equalsIgnoreCase(dt.toString("yyyy-MM-dd"));
	}

}
