/*
 * Dialog confirm handler that logs the user out. It dismisses the dialog, clears the saved login
 * data and the cache, then goes to login.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

class SystemSettingConfirmListener implements DialogInterface.OnClickListener {
    final SystemSettingActivity activity;

    SystemSettingConfirmListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearLoginData();
        activity.clearCache();
        activity.goToLogin();
    }
}
