/*
 * Per-range handler that reports its outcome to the owning MultiThreadDownloader. Success triggers
 * a completeness check, and failure cancels all parts and reports the failure. Progress reports
 * are throttled.
 */
package com.syrotec.mz.image;

import java.io.File;

import org.apache.http.Header;

class PartDownloadHandler extends FileDownloadHandler {
    final MultiThreadDownloader owner;
    private long lastUpdateTime;

    PartDownloadHandler(MultiThreadDownloader owner, File f) {
        super(f);
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        System.out.println(Thread.currentThread().getName() + ": " + file + " 下载完成");
        owner.checkComplete();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // Cancelling the other parts comes first, so they stop reading before the task is saved as
        // failed.
        owner.cancelParts();
        owner.onFailure();
    }

    @Override
    public void onProgress(long bytesWritten, long totalBytes) {
        // A part reports at most about once every 300 ms, and calls inside that window are
        // dropped.
        if (System.currentTimeMillis() - lastUpdateTime > 300) {
            lastUpdateTime = System.currentTimeMillis();
            owner.notifyProgress();
        }
    }
}
