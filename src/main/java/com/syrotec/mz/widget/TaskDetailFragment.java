/*
 * Links DownloadManagerFragment's list to DownloadService. A BroadcastReceiver is registered for
 * the service's update, finished and failure actions while the view exists. Package-visible
 * wrappers expose the inherited adapter setup, row refresh and removal.
 */
package com.syrotec.mz.widget;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syrotec.mz.pojo.DownloadTaskInfo;

/**
 * The task tab's download list: DownloadManagerFragment under the names its task listeners call.
 * A tap on a row opens its task detail; DownloadService's broadcasts put the sent task in its row.
 */
public class TaskDetailFragment extends DownloadManagerFragment {

    private BroadcastReceiver taskReceiver = new TaskUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // listView is inherited and must already be set by super.onCreateView, or this call
        // throws.
        listView.setOnItemClickListener(new TaskItemClickListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syrotec.mz.service.DownloadService.UPDATE");
        filter.addAction("com.syrotec.mz.service.DownloadService.FINISHED");
        filter.addAction("com.syrotec.mz.service.DownloadService.FAILURE");
        // Registered on the host activity for each view creation and released in onDestroyView, so
        // the receiver only runs while this view exists.
        getActivity().registerReceiver(taskReceiver, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Must stay paired with the registration in onCreateView. Unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(taskReceiver);
        super.onDestroyView();
    }

    void updateTasks(ListView listView) {
        setupAdapter(listView);
    }

    void updateTaskItem(int i) {
        updateItemView(i);
    }

    void deleteTask(DownloadTaskInfo info) {
        // indexOf relies on DownloadTaskInfo.equals. A task not in taskList gives −1, which is
        // passed to removeTask.
        removeTask(taskList.indexOf(info));
    }
}
