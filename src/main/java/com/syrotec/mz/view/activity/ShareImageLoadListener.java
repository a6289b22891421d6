package com.syrotec.mz.view.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Drives the share screen's loading bar. The three a() overloads differ only by their last
 * parameter.
 */
class ShareImageLoadListener extends com.d.a.b.f.d {
    final ShareActivity activity;

    ShareImageLoadListener(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the bar to 0 and shows it for each new load.
     */
    @Override
    public void a(String imageUri, View view) {
        activity.loadingBar.setProgress(0);
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * When a reason is given, the bar is hidden and keeps its last progress.
     */
    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b_2 reason) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Hides the bar once a bitmap is delivered.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
