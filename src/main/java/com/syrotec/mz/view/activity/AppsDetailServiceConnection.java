/*
 * Links the detail screen to the download service. When the bind completes, the binder gives the
 * service instance, which is stored on the activity for its download calls. On disconnect the
 * reference is cleared, so the activity sees null until it binds again.
 */
package com.syrotec.mz.view.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.service.DownloadService;

class AppsDetailServiceConnection implements ServiceConnection {
    final AppsDetailActivity activity;

    AppsDetailServiceConnection(AppsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        activity.downloadService = binder.getService();
        Log.d("米钻", "onServiceConnected: mService = " + activity.downloadService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.downloadService = null;
    }
}
