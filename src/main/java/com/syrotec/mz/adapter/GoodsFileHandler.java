/*
 * A file-download handler tied to a GoodsListAdapter. It passes the target file to
 * FileDownloadHandler and holds the adapter that started the download; its start and progress
 * callbacks go to the superclass.
 */
package com.syrotec.mz.adapter;

import java.io.File;

import org.apache.http.Header;

import com.syrotec.mz.image.FileDownloadHandler;

class GoodsFileHandler extends FileDownloadHandler {

	final GoodsListAdapter goodsAdapter;

	/**
	 * targetFile is the cache file that GoodsListAdapter.download builds from the goods id.
	 */
	GoodsFileHandler(GoodsListAdapter goodsAdapter, File targetFile) {
		super(targetFile);
		this.goodsAdapter = goodsAdapter;
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
	}

}
