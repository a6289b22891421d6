/*
 * Keeps an in-memory queue of APK download tasks and starts a two-thread MultiThreadDownloader for
 * each one that is new (status 0) or at status 2. Clients bind through DownloadBinder to reach the
 * service and call addTask, which rescans the whole queue. An hourly inexact alarm re-sends the
 * start command so the sticky service comes back after being killed; on a fresh instance the queue
 * starts empty, so onCreate's scan only makes sure the APK directory exists.
 */
package com.syrotec.mz.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.image.MultiThreadDownloader;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
	private DownloadBinder binder;
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;
	private Context context;
	private DownloadTaskInfo currentTask;

	/**
	 * addTask tests for duplicates with contains, so what counts as the same task depends on
	 * DownloadTaskInfo.equals.
	 */
	public List<DownloadTaskInfo> taskQueue = new ArrayList<DownloadTaskInfo>();

	public class DownloadBinder extends Binder {
		public DownloadService getService() {
			return DownloadService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		Intent service = new Intent(getApplicationContext(),
				DownloadService.class);
		alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
		// With request code 0 and flags 0 the same PendingIntent comes back on each recreation, so
		// setting the repeating alarm again replaces it rather than adding another; RTC fires
		// without waking the device.
		pendingIntent = PendingIntent.getService(this, 0, service, 0);

		long timeInterval = 60 * 60 * 1000;
		long triggerAtTime = System.currentTimeMillis();

		alarmManager.setInexactRepeating(AlarmManager.RTC, triggerAtTime, timeInterval,
				pendingIntent);

		binder = new DownloadBinder();
		Log.i("fyk", "=============开始下载============");
		processQueue();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("米钻", "关闭了下载服务");
		binder = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void addTask(DownloadTaskInfo downloadTask) {
		if (!taskQueue.contains(downloadTask)) {
			currentTask = downloadTask;
			taskQueue.add(downloadTask);
			Log.d("米钻", "addTaskInQueue id = " + downloadTask.getTaskId());
			// Tasks already at status 1, or any other value, are skipped by the scan, so re-adding
			// work never starts a second download for them.
			processQueue();
		}
	}

	private void processQueue() {
		File cache = new File(AppPaths.APK_DIR);
		if (!cache.exists() && !cache.mkdirs()) {
			Log.e("米钻", "Failed to make directories:" + cache.getAbsolutePath());
		}

		for (DownloadTaskInfo task : taskQueue) {
			switch (task.getStatus()) {
			// Status 0 is inserted as a new row through AppDao, while status 2 is saved through
			// MultiThreadDownloader.saveTaskInfo; both move to 1 so later scans skip them.
			case 0:
				task.setStatus(1);
				saveTask(task);
				downloadApk(task);
				break;
			case 2:
				task.setStatus(1);
				MultiThreadDownloader.saveTaskInfo(context, task);
				downloadApk(task);
				break;
			}
		}
	}

	private void downloadApk(DownloadTaskInfo task) {
		// APK_DIR is joined with no separator, so it must end with one; task id 42 gives
		// "<APK_DIR>42.apk".
		String path = String.format("%s%s.apk", AppPaths.APK_DIR, task.getTaskId());
		File targetFile = new File(path);
		new MultiThreadDownloader(targetFile, 2, context, task).start();
	}

	private void saveTask(DownloadTaskInfo task) {
		AppDao appDao = new AppDao(context);
		appDao.insertDownloadTask(task);
		appDao.closeDatabase();
	}

}
