/*
 * Writes a download into the file given at construction via FileDownloadHandler, forwarding start
 * and progress to the base class unchanged.
 */
package com.syrotec.mz.adapter;

import java.io.File;

import org.apache.http.Header;

import com.syrotec.mz.image.FileDownloadHandler;

/**
 * Callback for download(), with the target file passed to FileDownloadHandler. The success and
 * failure bodies are empty, so no row is refreshed when the file arrives.
 */
class AdTaskFileHandler extends FileDownloadHandler {

    final AdTaskAdapter adapter;

    AdTaskFileHandler(AdTaskAdapter adapter, File file) {

        super(file);
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
    }

    /**
     * A failed download is dropped here: the throwable is neither logged nor passed to the
     * AdTaskAdapter.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
    }
}
