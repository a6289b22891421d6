/*
 * Connects the task screen to DownloadService. On connect it takes the service from its binder,
 * stores it in the fragment and refreshes the task list; on disconnect it clears that reference.
 */
package com.syrotec.mz.widget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.syrotec.mz.service.DownloadService;

class DownloadServiceConnection implements ServiceConnection {

    DownloadServiceConnection(TaskDetailFragment fragment) {
        this.host = fragment;
    }

    public void onServiceConnected(ComponentName className, IBinder service) {
        host.downloadService = ((DownloadService.DownloadBinder) service).getService();
        Log.d("米钻", "onServiceConnected: mService = " + host.downloadService);

        // Runs only after downloadService has been set above.
        host.updateTasks(host.listView);
    }

    public void onServiceDisconnected(ComponentName className) {
        host.downloadService = null;
    }

    final TaskDetailFragment host;
}
