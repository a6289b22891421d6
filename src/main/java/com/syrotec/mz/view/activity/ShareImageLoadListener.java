/*
 * Shows the share screen's loading bar while an image loads. When loading starts, the bar is reset
 * to 0 and made visible. It is hidden again when the load fails or completes.
 */
package com.syrotec.mz.view.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Drives the share screen's loading bar. The three callbacks differ only by their last
 * parameter.
 */
class ShareImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ShareActivity activity;

    ShareImageLoadListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The bar is reset before it is shown, so the value from an earlier load does not appear.
        activity.loadingBar.setProgress(0);
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        // A failed load hides the bar just as success does; no error is shown to the user here.
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
