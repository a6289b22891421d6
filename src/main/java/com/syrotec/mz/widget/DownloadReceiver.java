/*
 * Listens for the download service's broadcasts and acts only on the success action, opening the
 * fragment's update dialog with the update log and file name. The file name must first resolve to
 * a path inside the APK directory, or nothing is shown.
 */
package com.syrotec.mz.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.mz.util.AppPaths;

import java.io.File;
import java.io.IOException;

class DownloadReceiver extends BroadcastReceiver{
	final HomeFragment fragment;
	
	DownloadReceiver(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals("com.syrotec.mz.service.DownLoadMiZuanApkService.onSuccess")) {
			String updateLog = intent.getStringExtra("updatelog");
			String fileName = intent.getStringExtra("fileName");
			if (isInApkDir(fileName)) {
				fragment.showUpdateDialog(updateLog,fileName);
			}
		}
		
	}

	/**
	 * Both paths are canonicalised, so ".." segments and links resolve first. For example,
	 * "../x.apk" lands beside the directory, fails the prefix test and returns false. A null name
	 * or an IOException also gives false.
	 */
	private static boolean isInApkDir(String fileName) {
		if (fileName == null) {
			return false;
		}
		try {
			String base = new File(String.valueOf(AppPaths.MZ_APK_DIR)).getCanonicalPath();
			String target = new File(String.format("%s/%s", AppPaths.MZ_APK_DIR, fileName)).getCanonicalPath();
			// The added separator stops a sibling directory whose name merely starts with the base
			// name from matching.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
