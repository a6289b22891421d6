/*
 * Reports the outcome of the ad archive download back to DownLoadADWorkService, reading and
 * updating its tempFile and failures fields. Success unzips the file and stops the service;
 * failure discards the partial file and retries once before stopping.
 */
package com.syrotec.mz.service;

import com.syrotec.mz.image.FileDownloadHandler;

import java.io.File;

import org.apache.http.Header;

class AdDownloadHandler extends FileDownloadHandler {

	final DownLoadADWorkService service;

	AdDownloadHandler(DownLoadADWorkService service, File targetFile) {
		super(targetFile);
		this.service = service;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		System.out.println(Thread.currentThread().getName() + ": " + file
				+ " 下载完成");
		service.unzipAd();
		service.stopSelf();
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		if (service.tempFile.exists()) {
			service.tempFile.delete();
		}
		// One more try after the first failure; a second one stops the service until the next sync.
		if (service.failures++ == 0) {
			service.startDownload();
		} else {
			service.stopSelf();
		}
	}
}
