/*
 * Click handler bound to one row of the download list; each click passes that row's task, captured
 * at construction, to the activity's startDownload.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;

class DownloadManagerItemClickListener implements View.OnClickListener {
    final DownloadManagerActivity activity;
    final DownloadTaskInfo taskInfo;

    DownloadManagerItemClickListener(DownloadManagerActivity activity, DownloadTaskInfo taskInfo) {
        this.activity = activity;
        this.taskInfo = taskInfo;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload(taskInfo);
    }
}
