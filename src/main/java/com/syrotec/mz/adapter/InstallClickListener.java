/*
 * On click hands the downloaded APK path for the task to AppUtils.startTaskByName.
 */
package com.syrotec.mz.adapter;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;

import java.io.File;

class InstallClickListener implements View.OnClickListener {

    final DownloadTaskAdapter adapter;
    final DownloadTaskInfo task;

    InstallClickListener(DownloadTaskAdapter adapter, DownloadTaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // No separator is added: with APK_DIR "dir/" and task id "17" the path is "dir/17.apk", so
        // APK_DIR must end with one.
        File cacheFile = new File(String.format("%s%s.apk", AppPaths.APK_DIR, this.task.getTaskId()));
        AppUtils.startTaskByName(this.adapter.context, cacheFile.getPath());
    }
}
