/*
 * Handles taps on the download list's swipe menu. Index 0 is the delete item added by the swipe
 * menu creator, and it is the only case acted on.
 */
package com.syrotec.mz.view.activity;

import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenu;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuListView;

class DownloadManagerMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final DownloadManagerActivity activity;

    DownloadManagerMenuItemListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The task is read before remove shifts the later rows, because position stays valid only
        // until then.
        DownloadTaskInfo taskInfo = activity.taskList.get(position);
        switch (index) {
            case 0:
                // Cancel the task, delete its file, then remove the row and notify the adapter, so
                // the list and its data change together.
                activity.cancelTask(taskInfo.getTaskId());
                activity.deleteApk(taskInfo);
                activity.taskList.remove(position);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
