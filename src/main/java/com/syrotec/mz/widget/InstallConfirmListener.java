/*
 * On the dialog's confirm button, hands AppUtils.startTask the path of the named file inside
 * AppPaths.MZ_APK_DIR, e.g. "mz.apk" becomes MZ_APK_DIR + "/mz.apk", then closes the dialog.
 */
package com.syrotec.mz.widget;

import android.content.DialogInterface;

import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;

class InstallConfirmListener implements DialogInterface.OnClickListener
{
	final AboutSyrotecFragment fragment;
	final String fileName;

	InstallConfirmListener(AboutSyrotecFragment paramAboutSyrotecFragment, String paramString)
	{
		this.fragment = paramAboutSyrotecFragment;
	    this.fileName = paramString;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        AppUtils.startTask(this.fragment.activity,String.format("%s/%s", AppPaths.MZ_APK_DIR, this.fileName));
        dialog.dismiss();
	}
}
