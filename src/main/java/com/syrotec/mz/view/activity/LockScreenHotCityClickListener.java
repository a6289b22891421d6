/*
 * Click handler that opens the hot city picker and finishes the lock screen, so the lock screen is
 * not left underneath the picker.
 */
package com.syrotec.mz.view.activity;

import android.content.Intent;
import android.view.View;

class LockScreenHotCityClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockScreenHotCityClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, HotCityActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
