/*
 * Dialog button handler for the settings screen that only dismisses the dialog, leaving login data
 * and cache untouched.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

class SystemSettingCancelListener implements DialogInterface.OnClickListener {
    final SystemSettingActivity activity;

    SystemSettingCancelListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
