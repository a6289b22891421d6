/*
 * Resumes one download task on click by passing it to DownloadTaskAdapter.continueDownload, which
 * queues it on the download service.
 */
package com.syrotec.mz.adapter;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;

class ContinueDownloadListener implements View.OnClickListener {

    final DownloadTaskAdapter adapter;
    final DownloadTaskInfo task;
    ContinueDownloadListener(DownloadTaskAdapter adapter, DownloadTaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.adapter.continueDownload(this.task);
    }
}
