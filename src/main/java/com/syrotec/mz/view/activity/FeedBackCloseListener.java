/*
 * Click handler that closes the feedback screen; each click finishes the activity passed to the
 * constructor.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
