/*
 * Turns each download progress report from the image loader into a 0–100 value on the share
 * fragment's progress bar.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener
{
    final ShareFragment fragment;

    ImageProgressListener(ShareFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total)
    {
        // For example, 512 of 2048 bytes gives 25; the float math avoids integer division, which
        // would give 0 until the download ends.
        this.fragment.progressBar.setProgress(Math.round(100.0F * current / total));
    }
}
