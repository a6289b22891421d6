/*
 * Reports whether a given package appears in the package list of any running process, using the
 * running-process snapshot from ActivityManager. The static fields are reassigned on every call,
 * so nothing carries over from one call to the next.
 */
package com.syrotec.mz.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在运行的进程
 * 
 * 
 */
public class RunningAppChecker {
	private static ActivityManager activityManager = null;
	private static PackageManager packageManager;

	public static boolean isProcessRunning(Context context,
			String processName) {// 可依据进程名判断一个进程是否在运行
		packageManager = context.getPackageManager();
		List<ApplicationInfo> packages = packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		Map<String, Object> retMap = new HashMap<String, Object>();
		activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isAppRunning = false;
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager
				.getRunningAppProcesses();

		// processName is compared with package names rather than process names and must match
		// exactly. The break leaves only the inner loop, but once the result is true it stays
		// true.
		for (ActivityManager.RunningAppProcessInfo temp : procList) {
			String[] plist = temp.pkgList;
			for (int i = 0; i < plist.length; i++) {
				if (processName.equals(plist[i])) {
					isAppRunning = true;
					break;
				}
			}
		}

		return isAppRunning;

	}
}
