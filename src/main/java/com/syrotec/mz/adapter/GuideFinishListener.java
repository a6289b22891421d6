/*
 * Ends the guide on click by recording that the first run is over, then calling the adapter's
 * finishGuide.
 */
package com.syrotec.mz.adapter;

import android.view.View;

class GuideFinishListener implements View.OnClickListener {

    final GuidePagerAdapter guide;

    GuideFinishListener(GuidePagerAdapter adapter) {
        this.guide = adapter;
    }

    @Override
    public void onClick(View v) {
        this.guide.markFirstRun();
        this.guide.finishGuide();
    }
}
