/*
 * On a package-added broadcast, looks up ad configurations whose bundle matches the new package.
 * Only if at least one exists does it record the install with today's date, mark the download task
 * finished and start a listener service for that package. Each step opens its own AppDao and
 * closes it when done.
 */
package com.syrotec.mz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.util.AppUtils;

import java.util.List;

public class AppInstallCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			// 取得新安装的应用的包名（去掉"package:"前缀）
			String packageName = intent.getDataString();
			
			AppDao syrotecDao = new AppDao(context);
			// substring(8) strips the "package:" scheme, so package:com.foo becomes com.foo. A
			// package with no matching ad config gets no further handling.
			List<AdConfig> appInfo = syrotecDao.getAdConfigsByBundle(packageName.substring(8));
			syrotecDao.closeDatabase();
			// The lookup's database is already closed here, which is why each follow-up step opens
			// its own DAO.
			if (appInfo.size() > 0) {
				saveInstalledPackage(context, packageName.substring(8));
				finishDownloadTask(context,packageName.substring(8));
				AppUtils.startListenerService(context, packageName.substring(8));
			}
		}
	}

	private void saveInstalledPackage(Context context, String packageName) {
		String todayDate = ApplicationController.getTodayDate();
		AppDao syrotecDao = new AppDao(context);
		syrotecDao.markInstalled(packageName,todayDate);
		syrotecDao.closeDatabase();
	}

	private void finishDownloadTask(Context context, String packageName) {
		AppDao appDao = new AppDao(context);
		appDao.markDownloadTaskFinished(packageName);
		appDao.closeDatabase();
	}

}
