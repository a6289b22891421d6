/*
 * Downloads the app's own APK, either as an update (from 1, carrying size and changelog) or for a
 * push notification (from 2, where the URL is the notification's data). onStartCommand accepts
 * only the first task while the service lives, checks the Wi-Fi preference, then either treats an
 * already complete file as finished or starts a resumable download whose ApkDownloadHandler calls
 * the notify methods. Each outcome is broadcast to listeners or shown as the push notification,
 * and success and failure both stop the service.
 */
package com.syrotec.mz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.pojo.MZAPKDownloadTaskInfo;
import com.syrotec.mz.pojo.XGNotification;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.NotificationHelper;

import java.io.File;

public class DownLoadMiZuanApkService extends Service {
	private MZAPKDownloadTaskInfo taskInfo = null;
	private Context context;
	private String downloadUrl;
	private String fileSize;
	private String updateLog;
	private XGNotification notification;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start while a task is already held is ignored, so one service instance handles one
		// APK.
		if (taskInfo != null) {
			System.out.println("mDownloadTaskInfo!=nul");
		} else {
			taskInfo = (MZAPKDownloadTaskInfo) intent
					.getSerializableExtra("MZAPKDownloadTaskInfo");
			switch (taskInfo.getFrom()) {
			case 1:
				updateLog = taskInfo.getUpdatelog();
				downloadUrl = taskInfo.getDownloadurl();
				fileSize = taskInfo.getSize();
				break;
			case 2:
				notification = taskInfo.getXgNotification();
				downloadUrl = notification.getData();
				break;
			}

			startDownload(this);
		}

		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	private void startDownload(Context context) {
		if (isDownloadAllowed(context)) {
			downloadApk(context);
		} else {
			stopSelf();
		}
	}

	private void downloadApk(Context context) {
		// The name keeps its leading slash: ".../app.apk" gives "/app.apk", so the formatted path
		// holds a double slash.
		String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));

		File apkDirs = new File(AppPaths.MZ_APK_DIR);
		if (!apkDirs.exists()) {
			if (!apkDirs.mkdirs()) {

			}
		}
		String path = String.format("%s/%s", AppPaths.MZ_APK_DIR, fileName);
		File tempFile = new File(path);

		// The file counts as complete only when its length in bytes, as text, equals the task's
		// size string; push tasks never set fileSize, so for them the comparison is false and a
		// download starts.
		if (String.valueOf(tempFile.length()).equals(fileSize)) {
			System.out.println("APK文件已经下过");
			notifyFinished(fileName);
		} else {
			System.out.println("启动下载APK");
			final AsyncHttpClient downloader = new AsyncHttpClient();
			ApkDownloadHandler callback = new ApkDownloadHandler(this,
					tempFile, fileName, downloader, tempFile);
			// Starting the range at the existing length resumes a partial file; a missing file has
			// length 0 and asks for "bytes=0-".
			downloader.addHeader("Range", String.format("bytes=%d-", tempFile.length()));
			downloader.get(downloadUrl, callback);
		}
	}

	private boolean isDownloadAllowed(Context context) {
		// Downloading is always allowed on Wi-Fi; on other networks only when the Wi-Fi-only
		// preference is off.
		boolean flag = AppUtils.isWifiConnected(context);
		if (flag) {
			return true;
		} else {
			return !ApplicationController.isOnlyWifi(context);
		}
	}

	/**
	 * Receivers must match these full action strings exactly.
	 */
	final void notifyStarted() {
		Intent intent = new Intent(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onStart");
		sendBroadcast(intent);
	}

	void notifyProgress(int percent) {
		Intent intent = new Intent(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onProgress");
		intent.putExtra("progress", percent);
		sendBroadcast(intent);
	}

	void notifyFinished(String fileName) {
		// Update tasks broadcast the file name and changelog; push tasks show the notification
		// only once the APK is on disk.
		switch (taskInfo.getFrom()) {
		case 1:
			Intent intent = new Intent(
					"com.syrotec.mz.service.DownLoadMiZuanApkService.onSuccess");
			intent.putExtra("updatelog", updateLog);
			intent.putExtra("fileName", fileName);
			sendBroadcast(intent);
			break;
		case 2:
			NotificationHelper.showPushNotification(context, notification);
			break;
		}
		stopSelf();
	}

	final void notifyFailed() {
		// Push tasks fail without any broadcast; only update tasks tell listeners about the
		// failure.
		switch (taskInfo.getFrom()) {
		case 1:
			Intent intent = new Intent(
					"com.syrotec.mz.service.DownLoadMiZuanApkService.onFailure");
			sendBroadcast(intent);
			break;
		case 2:
			break;
		}

		stopSelf();
	}
}
