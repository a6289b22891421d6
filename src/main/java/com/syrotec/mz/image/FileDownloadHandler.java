/*
 * Abstract async-http handler that streams a response body into its target file and adds a cancel
 * flag checked between reads. Its success and failure callbacks are empty, so subclasses supply
 * the reaction. The file is opened for appending, so bytes already on disk are kept and new data
 * goes after them, which lets a ranged request resume a partial file.
 */
package com.syrotec.mz.image;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public abstract class FileDownloadHandler extends FileAsyncHttpResponseHandler {

    private boolean cancelled = false;

    public FileDownloadHandler(File f) {
        super(f);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                  File file) {
    }

    @Override
    /**
     * 在super实现的基础上增加了取消功能
     */
    protected byte[] getResponseData(HttpEntity entity)
            throws IOException {
        if (entity != null) {
            InputStream instream = entity.getContent();
            long contentLength = entity.getContentLength();
            FileOutputStream buffer = new FileOutputStream(getTargetFile(),
                    true);
            if (instream != null) {
                try {
                    byte[] tmp = new byte[4096];
                    int l, count = 0;
                    // Reading stops at end of stream, on thread interrupt, or after cancel(); the
                    // bytes read up to then stay in the file.
                    while ((l = instream.read(tmp)) != -1
                            && !Thread.currentThread().isInterrupted()
                            //判断取消标记
                            && !cancelled
                            ) {
                        count += l;
                        buffer.write(tmp, 0, l);
                        // count covers this response only and does not include what the file held
                        // before appending.
                        sendProgressMessage(count, (int) contentLength);
                    }
                } finally {
                    instream.close();
                    buffer.flush();
                    buffer.close();
                }
            }
        }
        return null;
    }

    /**
     * 取消下载
     */
    public void cancel() {
        cancelled = true;
    }
}
