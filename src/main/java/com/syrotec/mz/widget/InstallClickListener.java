/*
 * Handles the update dialog's install button: it passes the downloaded file's path to
 * AppUtils.startTask, writes the "liveposteddate" preference back, then dismisses the dialog.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;

class InstallClickListener implements DialogInterface.OnClickListener{
	final HomeFragment fragment;
	final String fileName;
	
	InstallClickListener(HomeFragment fragment,String fileName){
		this.fragment = fragment;
		this.fileName = fileName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Builds the path with the same format DownloadReceiver checked, so it names the file that
		// check accepted.
		AppUtils.startTask(this.fragment.activity, String.format("%s/%s",
				AppPaths.MZ_APK_DIR, this.fileName));
		SharedPreferences preferences = this.fragment.activity.getSharedPreferences("MI_ZUAN_ACTIVE_ADCONFIG", Activity.MODE_PRIVATE);
		String livePostedDate = preferences.getString("liveposteddate", "");
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("liveposteddate", livePostedDate);
		editor.commit();
	    dialog.dismiss(); 
	}

}
