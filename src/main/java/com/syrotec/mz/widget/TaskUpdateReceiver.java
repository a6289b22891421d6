/*
 * Applies task broadcasts to the task list. Each accepted broadcast carries a DownloadTaskInfo;
 * the list entry with the same task id is replaced by it in the fragment's taskList, and only that
 * one row is redrawn.
 */
package com.syrotec.mz.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.mz.pojo.DownloadTaskInfo;

class TaskUpdateReceiver extends BroadcastReceiver {

    TaskUpdateReceiver(TaskDetailFragment fragment) {
        lastReceiveTime = 0L;
        this.host = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        boolean needUpdate = false;
        // A broadcast is accepted when at least 300 ms have passed since the stored time.
        if (System.currentTimeMillis() - lastReceiveTime >= 300L) {
            needUpdate = true;
        } else {
            // only a broadcast arriving within 300ms of the stored time records a new time
            lastReceiveTime = System.currentTimeMillis();
        }
        if (needUpdate) {
            DownloadTaskInfo info = (DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo");
            // The search stops at the first matching id. When no task matches, the list is left
            // unchanged.
            for (int i = 0; i < host.taskList.size(); i++) {
                String taskId = host.taskList.get(i).getTaskId();
                if (info.getTaskId().equals(taskId)) {
                    host.taskList.set(i, info);
                    host.updateTaskItem(i);
                    break;
                }
            }

        }
    }

    private long lastReceiveTime;
    final TaskDetailFragment host;
}
