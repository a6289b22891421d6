/*
 * Forwards a click to the fragment's deleteTask, passing the task that was bound when this
 * listener was made, so each row's button deletes its own task.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.DownloadTaskInfo;

class TaskDeleteClickListener implements View.OnClickListener {

    TaskDeleteClickListener(TaskDetailFragment fragment, DownloadTaskInfo info) {
        this.host = fragment;
        this.taskInfo = info;
    }

    public void onClick(View v) {
        host.deleteTask(taskInfo);
    }

    final DownloadTaskInfo taskInfo;
    final TaskDetailFragment host;
}
