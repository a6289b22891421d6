package com.syrotec.mz.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.DownloadTaskInfo;

/**
 * Listens for DownloadService broadcasts and updates the AdTaskAdapter row held in panel.holder.
 */
class DownloadReceiver extends BroadcastReceiver {

    final AdTaskAdapter panel;

    DownloadReceiver(AdTaskAdapter adTaskAdapter) {
        this.panel = adTaskAdapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadTaskInfo adInfo = (DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo");

        // Broadcasts for any task other than panel.currentConfig's appid are ignored, so only that
        // one row changes.
        if (adInfo.getTaskId().equals(this.panel.currentConfig.getAppid())) {
            if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.UPDATE")) {
                if (this.panel.currentConfig.getAppid().equals(adInfo.getTaskId())) {
                    // The bytes-written count is cast to int and used directly as progress, so the
                    // bar's max must be in bytes too.
                    this.panel.holder.progressBar.setProgress((int) adInfo.getBytesWritten());
                }

            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FINISHED")) {
                Toast.makeText(this.panel.context, "下载完成", Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("com.syrotec.mz.service.DownloadService.FAILURE")) {
                // On failure the progress area is hidden and the action button is shown again as a
                // continue-download button.
                this.panel.holder.downloadingLayout.setVisibility(View.INVISIBLE);
                this.panel.holder.actionButton.setVisibility(View.VISIBLE);
                this.panel.holder.actionButton.setText("继续下载");
                this.panel.holder.actionButton.setBackgroundResource(R.drawable.green_button_bg_selector);
                Toast.makeText(this.panel.context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
