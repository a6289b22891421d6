/*
 * Downloads a zipped ad bundle from the url extra into the cache directory and, once it arrives,
 * unpacks it into AppPaths.ZIP_AD_DIR. AdDownloadHandler reads tempFile and failures here and
 * calls back into startDownload, unzipAd and stopSelf.
 */
package com.syrotec.mz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.UnzipTask;

import java.io.File;

public class DownLoadADWorkService extends Service {

	private String url;
	private Context context;
	File tempFile;
	/**
	 * Read and incremented by AdDownloadHandler, which retries only while it is zero; nothing here
	 * resets it, so it carries over for the life of the service instance.
	 */
	int failures;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		url = intent.getStringExtra("url");
		startDownload();
		// The system resends the url intent if the process dies before stopSelf is reached.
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

	final void startDownload() {
		String name = "zipAd.temp";
		tempFile = new File(context.getCacheDir(), name);
		// A leftover file from an earlier attempt is removed so every download starts from an
		// empty file.
		if (tempFile.exists()) {
			tempFile.delete();
		}
		System.out.println("启动下载");
		final AdDownloadHandler callback = new AdDownloadHandler(this, tempFile);
		AsyncHttpClient downloader = new AsyncHttpClient();
		downloader.get(this.url, callback);
	}

	final void unzipAd() {
		System.out.println("解压了");
		// Without a mounted SD card nothing is unpacked, but the handler still stops the service.
		if (AppUtils.isSdCardMounted()) {
			new UnzipTask(tempFile.getPath(), AppPaths.ZIP_AD_DIR, true)
					.execute();
		}
	}

}
