/*
 * Shows the share fragment's progress bar while an image loads and hides it when loading ends,
 * whether it fails or completes; the bar is the same one that ImageProgressListener fills.
 */
package com.syrotec.mz.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听器
 */
class ShareImageLoadListener extends SimpleImageLoadingListener {
    final ShareFragment fragment;

    ShareImageLoadListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Resetting to 0 before showing keeps a previous load's final value from flashing up at
        // the start of a new load.
        this.fragment.progressBar.setProgress(0);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
