/*
 * Click handler that installs a finished download by building its APK path from the task id and
 * passing it to AppUtils.startTaskByName.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;

import java.io.File;

class DownloadManagerInstallListener implements View.OnClickListener {
    final DownloadManagerActivity activity;
    final DownloadTaskInfo taskInfo;

    DownloadManagerInstallListener(DownloadManagerActivity activity, DownloadTaskInfo taskInfo) {
        this.activity = activity;
        this.taskInfo = taskInfo;
    }

    @Override
    public void onClick(View v) {
        // APK_DIR is joined straight to the id, so it must end with a separator; task id abc gives
        // APK_DIR + abc.apk.
        File file = new File(String.format("%s%s.apk", AppPaths.APK_DIR, taskInfo.getTaskId()));
        AppUtils.startTaskByName(activity.context, file.getPath());
    }
}
