/*
 * Opens the downloaded APK of one task when clicked. It builds the file path from the task id and
 * hands it to AppUtils.startTaskByName together with the fragment's activity2.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;

import java.io.File;

class ApkInstallClickListener implements View.OnClickListener {

    ApkInstallClickListener(TaskDetailFragment fragment, DownloadTaskInfo info) {
        this.host = fragment;
        this.taskInfo = info;
    }

    public void onClick(View v) {
        // For task id 7, the path is APK_DIR followed by 7.apk.
        File file = new File((new StringBuilder()).append(AppPaths.APK_DIR).append(taskInfo.getTaskId()).append(".apk").toString());
        AppUtils.startTaskByName(host.activity2, file.getPath());
    }

    final DownloadTaskInfo taskInfo;
    final TaskDetailFragment host;
}
