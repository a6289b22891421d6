/*
 * On click records that the first run is over, then opens the login screen and finishes the guide
 * activity.
 */
package com.syrotec.mz.adapter;

import android.view.View;

class GuideLoginListener implements View.OnClickListener {
    final GuidePagerAdapter guide;

    GuideLoginListener(GuidePagerAdapter adapter) {
        this.guide = adapter;
    }

    @Override
    public void onClick(View v) {
        this.guide.markFirstRun();
        this.guide.goToLogin();
    }
}
