/*
 * Forwards the APK download service's broadcasts to AboutSyrotecFragment. Start shows the progress
 * display, each progress broadcast passes its value on, success opens the update dialog with the
 * log and file name, and failure dismisses the progress display.
 */
package com.syrotec.mz.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AboutDownloadReceiver extends BroadcastReceiver
{
	final AboutSyrotecFragment fragment;

	AboutDownloadReceiver(AboutSyrotecFragment paramAboutSyrotecFragment)
	{
		this.fragment=paramAboutSyrotecFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Actions are compared exactly. Any broadcast with another action is ignored.
		if (intent.getAction().equals(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onStart")) {
			this.fragment.showProgress();

		} else if (intent.getAction().equals(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onProgress")) {
			// If the progress extra is missing, the fragment receives 0.
			int progress = intent.getIntExtra("progress", 0);
			this.fragment.updateProgress(progress);

		} else if (intent.getAction().equals(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onSuccess")) {

			// getStringExtra gives null for a missing extra, and either null is passed to
			// showUpdateDialog unchanged.
			String updateLog = intent.getStringExtra("updatelog");
			String fileName = intent.getStringExtra("fileName");
			this.fragment.showUpdateDialog(updateLog, fileName);

		} else if (intent.getAction().equals(
				"com.syrotec.mz.service.DownLoadMiZuanApkService.onFailure")) {
			this.fragment.dismissProgress();
		
		}
	}
}
