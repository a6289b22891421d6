/*
 * Feeds the progress of an image download into the share screen's loading bar as a percentage.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class ShareProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    final ShareActivity activity;

    ShareProgressListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float math avoids integer truncation: 512 of 2048 bytes gives 25.0, which rounds to 25.
        activity.loadingBar.setProgress(Math.round(100.0f * current / total));
    }
}
