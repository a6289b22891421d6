/*
 * Click handler that closes the share screen by finishing the activity it holds.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
