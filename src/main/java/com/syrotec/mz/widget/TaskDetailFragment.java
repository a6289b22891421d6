package com.syrotec.mz.widget;

import android.widget.ListView;

import com.syrotec.mz.pojo.DownloadTaskInfo;

/**
 * The task tab's download list: DownloadManagerFragment under the names its task listeners call.
 */
public class TaskDetailFragment extends DownloadManagerFragment {

    void updateTasks(ListView listView) {
        setupAdapter(listView);
    }

    void updateTaskItem(int i) {
        updateItemView(i);
    }

    void deleteTask(DownloadTaskInfo info) {
        removeTask(taskList.indexOf(info));
    }
}
