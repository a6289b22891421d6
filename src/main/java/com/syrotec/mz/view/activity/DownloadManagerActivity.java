/*
 * Lists download tasks read from the database through AppDao in a SwipeMenuListView, with an
 * empty-state layout. It binds DownloadService on resume and listens for that service's update,
 * finished and failure broadcasts and for package-install broadcasts. Swipe menu creation, menu
 * clicks, swipes, the service connection and the task broadcasts are handled by helper classes in
 * the same package, each built with this activity. Those classes can reach the package-private
 * members taskList, bindAdapter, refreshItem, deleteApk, cancelTask and startDownload.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.DownloadTaskAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuLayout;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManagerActivity extends Activity {
    protected SwipeMenuListView listView;
    protected Context context;
    protected DownloadTaskAdapter adapter;
    /**
     * Replaced wholesale by loadTasks and read by bindAdapter, refreshItem and PackageReceiver;
     * positions in it are the list positions used by refreshItem.
     */
    protected List<DownloadTaskInfo> taskList = new ArrayList<>();

    private RelativeLayout emptyLayout;

    /**
     * Stays null until assigned; startDownload and bindAdapter read it, so neither should run
     * before then.
     */
    DownloadService downloadService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_download_manager);

        initViews();
        // Tasks are loaded before the menu and receivers are set up, so taskList is filled before
        // any broadcast can be handled.
        loadTasks();
        setupMenu();

        registerDownloadReceiver();
        registerPackageReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("米钻", "DownloadManagerActivity onResume");
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindService(new Intent(this, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DownloadManagerActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DownloadManagerActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers unregistered here are the same instances registered in onCreate.
        unbindService(serviceConnection);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(packageReceiver);
    }

    public void back(View v) {
        this.finish();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        listView = (SwipeMenuListView) this.findViewById(R.id.content_listview);
        emptyLayout = (RelativeLayout) this.findViewById(R.id.nothing_layout);
        listView.setEmptyView(emptyLayout);
    }

    private void loadTasks() {
        AppDao dbDao = new AppDao(this.context);
        // Assigns a new list object rather than filling the existing one; a database connection is
        // opened and closed for each load.
        taskList = dbDao.getAllDownloadTasks();
        dbDao.closeDatabase();
    }

    void bindAdapter(ListView listView) {
        // Builds the adapter from the current downloadService and taskList, so both should be set
        // first.
        adapter = new DownloadTaskAdapter(this.downloadService, this, taskList);
        listView.setAdapter(adapter);
    }

    private void setupMenu() {
        DownloadManagerSwipeMenuCreator creator = new DownloadManagerSwipeMenuCreator(this);

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new DownloadManagerMenuItemListener(this));
        listView.setOnSwipeListener(new DownloadManagerSwipeListener(this));
    }

    void deleteApk(DownloadTaskInfo task){
        // Example: with taskId "42" this deletes "42.apk" in the APK_DIR folder, then
        // "42.apk.temp0" and "42.apk.temp1" in the cache directory. The return values of delete
        // are ignored, so a missing file is skipped silently.
        File file = new File(String.format("%s%s.apk", AppPaths.APK_DIR, task.getTaskId()));
        file.delete();
        File tempFile = new File(context.getCacheDir(), file.getName() +".temp0");
        tempFile.delete();
        tempFile = new File(context.getCacheDir(), file.getName() +".temp1");
        tempFile.delete();
    }

    /**
     * Removes only the database row; files go through deleteApk.
     */
    void cancelTask(String taskId){
        AppDao dbDao = new AppDao(this.context);
        dbDao.deleteDownloadTask(taskId);
        dbDao.closeDatabase();
    }
    private ServiceConnection serviceConnection = new DownloadManagerServiceConnection(this);

    private BroadcastReceiver downloadReceiver = new DownloadManagerTaskReceiver(this);

    /**
     * position is an index into taskList. An empty list returns early; otherwise the index must be
     * in range or get throws.
     */
    void refreshItem(int position){
        if(taskList.size() == 0) {
            return;
        }
        DownloadTaskInfo taskInfo = taskList.get(position);
        int visiblePosition = listView.getFirstVisiblePosition();
        // Visible rows are indexed from the first visible item. Example: position 7 with first
        // visible 5 gives child 2. A row scrolled off screen yields null and is skipped.
        SwipeMenuLayout layout = (SwipeMenuLayout) listView.getChildAt(position - visiblePosition);

        if(layout != null) {
            DownloadTaskAdapter.DownloadTaskViewHolder holder = (DownloadTaskAdapter.DownloadTaskViewHolder)layout.getContentView().getTag();
            holder.progressBar = (ProgressBar)layout.findViewById(R.id.apps_downloading_progressBar);
            // Bytes written and total size are narrowed to int for the progress bar.
            holder.progressBar.setProgress((int) taskInfo.getBytesWritten());
            holder.progressBar.setMax((int) taskInfo.getTotalSize());

            // 1: downloading, 2: paused, 3: finished
            switch (taskInfo.getStatus()){
                case 1:
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.INVISIBLE);
                    holder.actionButton.setText("继续下载");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.green40f87b));
                    holder.actionButton.setBackgroundResource(R.drawable.download_green_button_bg_selector);
                    // The resume and install listeners are attached to the same button, so the
                    // case that runs last decides what a click does.
                    holder.actionButton.setOnClickListener(new DownloadManagerItemClickListener(this, taskInfo));
                    break;

                case 3:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.INVISIBLE);
                    holder.actionButton.setText("立即安装");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.blue2aa6de));
                    holder.actionButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                    holder.actionButton.setOnClickListener(new DownloadManagerInstallListener(this, taskInfo));
                    break;
            }
        }
    }

    final void startDownload(DownloadTaskInfo task) {
        downloadService.addTask(task);
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        // These three action strings must match the ones DownloadService broadcasts, or the task
        // receiver never fires.
        filter.addAction("com.syrotec.mz.service.DownloadService.UPDATE");
        filter.addAction("com.syrotec.mz.service.DownloadService.FINISHED");
        filter.addAction("com.syrotec.mz.service.DownloadService.FAILURE");
        this.registerReceiver(downloadReceiver, filter);
    }

    private PackageReceiver packageReceiver = new PackageReceiver();

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: data URI, so without this scheme the filter
        // would not match them.
        filter.addDataScheme("package");
        this.registerReceiver(packageReceiver, filter);
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                // Example: "package:com.example.app" gives "com.example.app" once the prefix
                // length is cut off below; it is compared case-insensitively with each task's
                // bundle.
                String packageName = intent.getDataString();
                int i = 0;
                for(; i < DownloadManagerActivity.this.taskList.size(); i ++) {
                    if(DownloadManagerActivity.this.taskList.get(i).getBundle()
                            .equalsIgnoreCase(packageName.substring("package:".length()))) {
                        break;
                    }
                }
            }
        }
    }
}
