/*
 * Links the download manager screen to the download service. On connect, the binder's service is
 * stored on the activity and the task list adapter is bound. On disconnect, the stored reference
 * is cleared.
 */
package com.syrotec.mz.view.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.service.DownloadService;

class DownloadManagerServiceConnection implements ServiceConnection {
    final DownloadManagerActivity activity;

    DownloadManagerServiceConnection(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter is built only here, because it needs downloadService, which is null until the
     * bind completes.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only if the bound service returns a DownloadService.DownloadBinder.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        activity.downloadService = binder.getService();
        Log.d("米钻", "onServiceConnected: mService = " + activity.downloadService);

        // 绑定下载任务列表
        activity.bindAdapter(activity.listView);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Callers on the activity must expect a null service from this point until the next
        // connect.
        activity.downloadService = null;
    }
}
