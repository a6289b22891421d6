/*
 * Opens the detail screen for the clicked task. It records the task as the fragment's selectedTask
 * and passes it, serialized under the key DownloadTaskInfo, to AppTaskDetailActivity.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.view.activity.AppTaskDetailActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

    TaskItemClickListener(TaskDetailFragment fragment) {
        this.host = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes taskList directly, so the list must be in the same order as the
        // rows.
        host.selectedTask = host.taskList.get(position);
        Intent intent = new Intent(host.activity, AppTaskDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("DownloadTaskInfo", host.selectedTask);
        intent.putExtras(args);
        host.startActivity(intent);
    }

    final TaskDetailFragment host;
}
