/*
 * Receives the bound DownloadService and stores it in the adapter's downloadService field, then
 * sets that field back to null when the connection is lost.
 */
package com.syrotec.mz.adapter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.service.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
    final AdTaskAdapter adapter;

    DownloadServiceConnection(AdTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a DownloadService.DownloadBinder, or this cast throws
        // ClassCastException.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        adapter.downloadService = binder.getService();
        Log.d("DownloadTag", "onServiceConnected: mService = " + adapter.downloadService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field stops the adapter from keeping a reference to a service that is no
        // longer connected.
        adapter.downloadService = null;
    }
}
