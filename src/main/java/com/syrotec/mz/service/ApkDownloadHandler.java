/*
 * Relays the APK download's lifecycle to DownLoadMiZuanApkService, which turns it into broadcasts
 * or a notification. It keeps the same AsyncHttpClient that issued the request so that, on a retry
 * or a failure, it can set a Range header that resumes from the bytes already written to tempFile.
 */
package com.syrotec.mz.service;

import com.loopj.android.http.AsyncHttpClient;
import com.syrotec.mz.image.FileDownloadHandler;

import java.io.File;

import org.apache.http.Header;

class ApkDownloadHandler extends FileDownloadHandler {
	final DownLoadMiZuanApkService service;
	final File tempFile;
	final AsyncHttpClient downloader;
	final String fileName;
	

	ApkDownloadHandler(DownLoadMiZuanApkService service, File targetFile, String fileName, AsyncHttpClient downloader,
			File tempFile) {
		super(targetFile);
		this.service = service;
		this.tempFile = tempFile;
		this.downloader = downloader;
		this.fileName = fileName;
	}

	@Override
	public void onStart() {
		service.notifyStarted();
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		System.out.println(Thread.currentThread().getName() + ": " + file + " 下载完成");
		service.notifyFinished(fileName);
	}

	@Override
	public void onProgress(long bytesWritten, long total) {
		// The byte count is multiplied before dividing so integer division keeps the percent: 512
		// of 2048 bytes gives 512*100/2048 = 25, and long arithmetic keeps the product from
		// overflowing on large files.
		service.notifyProgress((int) (bytesWritten * 100 / total));
		super.onProgress(bytesWritten, total);
	}

	@Override
	public void onRetry(int retryNo) {
		// The resume point is the partial file's current size, so 3000 bytes already on disk sends
		// "bytes=3000-" with the retried request.
		downloader.addHeader("Range", String.format("bytes=%d-", tempFile.length()));
		super.onRetry(retryNo);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		// The resume offset is recorded on the shared client before reporting; notifyFailed also
		// stops the service.
		downloader.addHeader("Range", String.format("bytes=%d-", tempFile.length()));
		service.notifyFailed();
	}
}
