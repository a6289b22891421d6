/*
 * Reacts to three DownloadService broadcast actions, but only for the task whose appid matches the
 * adapter's currentConfig. It writes straight into the one view holder the adapter keeps, not into
 * a row found by position. UPDATE moves the progress bar and FINISHED only shows a toast. FAILURE
 * hides the progress area and shows a continue button.
 */
package com.syrotec.mz.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.DownloadTaskInfo;

/**
 * Listens for DownloadService broadcasts and updates the AdTaskAdapter row held in adapter.holder.
 */
class DownloadReceiver extends BroadcastReceiver {

    final AdTaskAdapter adapter;

    DownloadReceiver(AdTaskAdapter adTaskAdapter) {
        this.adapter = adTaskAdapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The task arrives as a Serializable extra keyed "DownloadTaskInfo", so the sender must
        // attach it under that key.
        DownloadTaskInfo adInfo = (DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo");

        // Broadcasts for any task other than adapter.currentConfig's appid are ignored, so only that
        // one row changes.
        if (adInfo.getTaskId().equals(this.adapter.currentConfig.getAppid())) {
            if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.UPDATE")) {
                if (this.adapter.currentConfig.getAppid().equals(adInfo.getTaskId())) {
                    // The long byte count is cast to int; for example, 2048 bytes written sets
                    // progress 2048, so the bar's maximum has to be on the same byte scale.
                    this.adapter.holder.progressBar.setProgress((int) adInfo.getBytesWritten());
                }

            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FINISHED")) {
                Toast.makeText(this.adapter.context, "下载完成", Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FAILURE")) {
                this.adapter.holder.downloadingLayout.setVisibility(View.INVISIBLE);
                this.adapter.holder.actionButton.setVisibility(View.VISIBLE);
                this.adapter.holder.actionButton.setText("继续下载");
                this.adapter.holder.actionButton.setBackgroundResource(R.drawable.green_button_bg_selector);
                Toast.makeText(this.adapter.context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
