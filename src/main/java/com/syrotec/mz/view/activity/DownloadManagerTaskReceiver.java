/*
 * Receives broadcasts about changes in download task state. Each one replaces the matching entry
 * in the activity's task list, and only that row is redrawn, not the whole list.
 */
package com.syrotec.mz.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.mz.pojo.DownloadTaskInfo;

class DownloadManagerTaskReceiver extends BroadcastReceiver {
    final DownloadManagerActivity activity;

    private long lastReceiveTime;

    DownloadManagerTaskReceiver(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收到下载任务状态变化的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 距上次记录的时间不足300毫秒时跳过本次更新
        if (System.currentTimeMillis() - lastReceiveTime < 300) {
            lastReceiveTime = System.currentTimeMillis();
            return;
        }
        // Each broadcast carries a full DownloadTaskInfo, and it replaces the stored entry
        // outright rather than merging field by field.
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo");
        // Linear scan by task id: the first match is replaced and the loop stops, and a task that
        // is not in the list is ignored.
        for (int i = 0; i < activity.taskList.size(); i++) {
            String taskId = activity.taskList.get(i).getTaskId();
            if (taskInfo.getTaskId().equals(taskId)) {
                // 更新任务状态
                activity.taskList.set(i, taskInfo);
                // 更新UI
                activity.refreshItem(i);
                break;
            }
        }
    }
}
