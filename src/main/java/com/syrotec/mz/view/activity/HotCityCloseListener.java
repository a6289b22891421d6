/*
 * Click handler that closes the hot city screen by finishing the activity it was given.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class HotCityCloseListener implements View.OnClickListener {
    final HotCityActivity activity;

    HotCityCloseListener(HotCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
