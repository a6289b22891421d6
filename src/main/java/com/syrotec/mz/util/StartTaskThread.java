/*
 * Opens the system package installer for an APK file path, from a separate thread.
 */
package com.syrotec.mz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开系统安装界面，安装给定路径的APK
 */
class StartTaskThread extends Thread {
	final String path;
	final Context context;

	StartTaskThread(String path, Context context) {
		this.path = path;
		this.context = context;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the stored context start the activity even when that context is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
