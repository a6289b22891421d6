/*
 * Keeps the app's LockScreenActivity in front. From each start command a timer task runs every
 * second, looks at the five most recent tasks, and when this app's lock screen is among them but a
 * class listed in lockScreenActivityNames is on top, relaunches LockScreenActivity reordered to
 * the front. onCreate also sets a 30-second inexact alarm that re-sends the start command and
 * registers ScreenReceiver for screen on/off and phone-state broadcasts; onDestroy unregisters it
 * and cancels the timer.
 */
package com.syrotec.mz.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.syrotec.mz.view.activity.LockScreenActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该类为自动开启锁屏界面的启动类
 * 
 */
public class LockScreenService extends Service {
	Intent lockScreenIntent = null;
	AlarmManager alarmManager = null;
	PendingIntent pendingIntent = null;
	/**
	 * One Timer serves every check task; once onDestroy cancels it, it can no longer schedule
	 * anything.
	 */
	Timer timer = new Timer();
	long initialDelay = 500;
	long period = 1000;// 每秒执行一次
	/**
	 * This first task is never scheduled; the first onStartCommand cancels it and schedules a
	 * fresh one.
	 */
	TimerTask checkTask = new LockScreenCheckTask();
	private static final String[] lockScreenActivityNames = new String[] { "com.jidian.android.edo.activity.LockScreenActivity_" };

	private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

	class LockScreenCheckTask extends TimerTask {

		@Override
		public void run() {
			ActivityManager activityManager = (ActivityManager) getSystemService(Service.ACTIVITY_SERVICE);

			// Only the first entry of this one-element list is read, to learn which activity is
			// frontmost.
			List<RunningTaskInfo> topTaskInfos = activityManager
					.getRunningTasks(1);
			List<RunningTaskInfo> taskInfos = activityManager.getRunningTasks(5);
			for (RunningTaskInfo taskInfo : taskInfos) {
				// Matches when this app's lock screen is in one of the recent tasks but not in the
				// frontmost one.
				if (taskInfo.topActivity.getClassName().equals(
						"com.syrotec.mz.view.activity.LockScreenActivity")
						&& !topTaskInfos.get(0).topActivity.getClassName().equals(
								"com.syrotec.mz.view.activity.LockScreenActivity")) {
					for (String lockScreenActivityName : lockScreenActivityNames) {
						if (topTaskInfos.get(0).topActivity.getClassName()
								.equals(lockScreenActivityName)) {
							lockScreenIntent = new Intent(
									LockScreenService.this,
									LockScreenActivity.class);
							lockScreenIntent
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							lockScreenIntent
									.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(lockScreenIntent);
							// The break leaves only the name loop; the outer loop keeps scanning
							// the remaining recent tasks.
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Intent service = new Intent(getApplicationContext(),
				LockScreenService.class);
		alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
		pendingIntent = PendingIntent.getService(this, 0, service, 0);

		long lastTimeInterval = 30 * 1000;
		long triggerAtTime = System.currentTimeMillis();

		alarmManager.setInexactRepeating(AlarmManager.RTC, triggerAtTime, lastTimeInterval,
				pendingIntent);
		IntentFilter filter = new IntentFilter();
		// Maximum priority lets the receiver get ordered broadcasts ahead of lower-priority
		// receivers.
		filter.setPriority(Integer.MAX_VALUE);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(screenReceiver, filter);
		System.out.println("onCreate(开启)................");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Cancelling the previous task before scheduling keeps a single check per second however
		// often the alarm restarts the service.
		if (checkTask != null) {
			checkTask.cancel();
			checkTask = null;
		}
		checkTask = new LockScreenCheckTask();
		// Fixed-rate scheduling: the first check runs 500 ms later, then every 1000 ms.
		timer.scheduleAtFixedRate(checkTask, initialDelay, period);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		System.out.println("onDestroy(关闭)...........");
		unregisterReceiver(screenReceiver);
		timer.cancel();
		super.onDestroy();
	}

}
