/*
 * Click handler for the settings back button; it calls onBackPressed, so any back handling on the
 * activity also applies.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class SystemSettingBackListener implements View.OnClickListener {
    final SystemSettingActivity activity;

    SystemSettingBackListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
