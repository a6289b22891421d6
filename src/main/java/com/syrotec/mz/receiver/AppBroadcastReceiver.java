/*
 * Reacts to package-removal broadcasts by showing a toast that names the removed package and then
 * marking that package's download task finished in the local database. Any other action, including
 * package-added, is ignored.
 */
package com.syrotec.mz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.DownloadTaskInfo;

public class AppBroadcastReceiver extends BroadcastReceiver {
	private final String packageAddedAction = "android.intent.action.PACKAGE_ADDED";
	private final String packageRemovedAction = "android.intent.action.PACKAGE_REMOVED";

	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadTaskInfo downTask = new DownloadTaskInfo();

		if (packageRemovedAction.equals(intent.getAction())) {

			String packageName = intent.getDataString();
			Toast.makeText(context, "卸载完成~~"+packageName, Toast.LENGTH_LONG).show();

			// getDataString() gives a URI such as package:com.example, and substring(8) drops the
			// eight-character "package:" prefix to leave com.example.
			removeDownLoadTaskInfo(context, packageName.substring(8));
		}	
	}

	private void removeDownLoadTaskInfo(Context context, String packageName) {
		AppDao appDao = new AppDao(context);	
		
		appDao.markDownloadTaskFinished(packageName);
	}

}
