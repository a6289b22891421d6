/*
 * Receives download-service broadcasts and mirrors one app's download on the detail screen. Only
 * broadcasts whose task id matches the activity's ad config appid are handled. The action then
 * picks the update: progress moves the bar, finishing hides the download row, and failure brings
 * back a resume button.
 */
package com.syrotec.mz.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.DownloadTaskInfo;

class AppsDetailDownloadReceiver extends BroadcastReceiver {
    final AppsDetailActivity activity;

    AppsDetailDownloadReceiver(AppsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo");
        // Broadcasts for other tasks carry the same actions, so this id check keeps them from
        // touching this screen.
        if (taskInfo.getTaskId().equals(activity.adConfig.getAppid())) {
            if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.UPDATE")) {
                if (activity.adConfig.getAppid().equals(taskInfo.getTaskId())) {
                    // setProgress gets the raw count of bytes written, not a percentage.
                    activity.progressBar.setProgress((int) taskInfo.getBytesWritten());
                }
            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FINISHED")) {
                activity.downloadingLayout.setVisibility(View.GONE);
                Toast.makeText(activity.context, "下载完成", Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FAILURE")) {
                // On failure the row becomes INVISIBLE, not GONE as on success, and the button is
                // relabelled so the download can be resumed.
                activity.downloadingLayout.setVisibility(View.INVISIBLE);
                activity.downloadButton.setVisibility(View.VISIBLE);
                activity.downloadButton.setText("继续下载");
                activity.downloadButton.setBackgroundResource(R.drawable.green_button_bg_selector);
                Toast.makeText(activity.context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
