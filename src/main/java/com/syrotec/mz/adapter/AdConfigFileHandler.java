/*
 * Downloads into the file given to the constructor through FileDownloadHandler, passing start and
 * progress events straight to it.
 */
package com.syrotec.mz.adapter;

import java.io.File;

import org.apache.http.Header;

import com.syrotec.mz.image.FileDownloadHandler;

/**
 * Download handler bound to one AdConfigAdapter cache file, which is passed to
 * FileDownloadHandler. The overrides that take a status code have empty bodies.
 */
class AdConfigFileHandler extends FileDownloadHandler {

    final AdConfigAdapter adapter;

    AdConfigFileHandler(AdConfigAdapter adConfigAdapter, File file) {
        super(file);
        this.adapter = adConfigAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    /**
     * Because this override is empty, a finished download reaches neither the adapter nor any
     * view.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
    }

    /**
     * Failures are likewise swallowed, and the throwable is not logged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
    }
}
