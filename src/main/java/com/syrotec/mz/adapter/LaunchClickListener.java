/*
 * On click launches the task's app by its bundle, then asks AppUtils to start the listener service
 * for the same package, in that order.
 */
package com.syrotec.mz.adapter;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppUtils;

class LaunchClickListener implements View.OnClickListener {

    final DownloadTaskAdapter adapter;
    final DownloadTaskInfo task;

    LaunchClickListener(DownloadTaskAdapter adapter, DownloadTaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AppUtils.launchApp(this.adapter.context, this.task.getBundle());
        AppUtils.startListenerService(this.adapter.context, this.task.getBundle());
    }
}
