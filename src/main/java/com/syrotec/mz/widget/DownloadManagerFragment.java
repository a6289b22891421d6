/*
 * Lists the download tasks stored by AppDao and keeps each row in step with DownloadService. The
 * tasks are loaded into taskList when the view is created, but the adapter is only built once the
 * service binds in onResume, because the adapter needs the service. The service's UPDATE, FINISHED
 * and FAILURE broadcasts each carry a DownloadTaskInfo; rows are matched to it by bundle and
 * redrawn in place by updateItemView, which sets the progress and action button according to the
 * task status. A package-added receiver reloads the tasks and removes the row of the installed
 * package. onDestroyView unregisters all three receivers and unbinds the service.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.DownloadTaskAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.receiver.AppBroadcastReceiver;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuListView;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManagerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The host activity, set in onCreateView and used for resources and to start the install
     * intent.
     */
    protected Context activity2;
    protected SwipeMenuListView listView;
    protected DownloadTaskAdapter adapter;
    /**
     * Shared by the adapter, both receivers and updateItemView, and filled in place, so a list
     * index is also the row position.
     */
    protected List<DownloadTaskInfo> taskList = new ArrayList<DownloadTaskInfo>();
    private AppBroadcastReceiver appReceiver;
    /**
     * Stays null until the binding connects, and startDownload and the adapter both depend on it.
     */
    DownloadService downloadService = null;
    DownloadTaskInfo selectedTask;
    private View rootView;
    private RelativeLayout emptyLayout;
    private PackageAddedReceiver packageReceiver = new PackageAddedReceiver();

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is DownloadService's own DownloadBinder, which hands over the service
            // object directly; the adapter is rebuilt on each connection.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            setupAdapter(listView);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries its task, matched by the task bundle. UPDATE
            // redraws every matching row; FINISHED and FAILURE stop at the first match.
            if ("com.syrotec.mz.service.DownloadService.UPDATE".equals(intent.getAction())) {
                // The task's bundle serves as its key and is compared against each row's bundle.
                String id = ((DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo")).getBundle();
                for (int i = 0; i < taskList.size(); i++) {
                    if (id.equals(taskList.get(i).getBundle())) {
                        updateItemView(i);
                    }
                }

            } else if ("com.syrotec.mz.service.DownloadService.FINISHED".equals(intent.getAction())) {
                String id = ((DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo")).getBundle();
                for (int i = 0; i < taskList.size(); i++) {
                    if (id.equals(taskList.get(i).getBundle())) {
                        updateItemView(i);
                        break;
                    }

                }
            } else if ("com.syrotec.mz.service.DownloadService.FAILURE".equals(intent.getAction())) {
                String id = ((DownloadTaskInfo) intent.getSerializableExtra("DownloadTaskInfo")).getBundle();
                for (int i = 0; i < taskList.size(); i++) {
                    if (id.equals(taskList.get(i).getBundle())) {
                        updateItemView(i);
                        break;
                    }

                }
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(rootView);
        activity2 = getActivity();
        // Loads the tasks before the receivers are registered, so broadcasts match against a
        // filled list.
        loadDownloadTasks();
        registerDownloadReceiver();
        registerPackageReceiver();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // Unregisters every receiver registered in onStart, onCreateView and
        // registerPackageReceiver, and drops the service binding made in onResume.
        getActivity().unregisterReceiver(appReceiver);
        getActivity().unbindService(serviceConnection);
        getActivity().unregisterReceiver(downloadReceiver);
        getActivity().unregisterReceiver(packageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("米钻", "DownLoadManagerFragment onResume");
        Intent intent = new Intent(getActivity(), DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and onServiceConnected then
        // builds the adapter.
        getActivity().bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE);
        MobclickAgent.onPageStart("DownLoadManagerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DownLoadManagerFragment");
    }

    @Override
    public void onStart() {
        appReceiver = new AppBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        activity.registerReceiver(appReceiver, filter);
        super.onStart();
    }

    private void initViews(View rootView) {
        listView = (SwipeMenuListView) rootView.findViewById(R.id.content_listview);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.nothing_layout);
        // The list shows nothing_layout instead of rows whenever the adapter reports zero items.
        listView.setEmptyView(emptyLayout);

        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

        });
    }

    private void loadDownloadTasks() {
        AppDao appDao = new AppDao(getActivity());
        // Filled in place: the adapter holds this list, so a reload reaches its rows.
        taskList.clear();
        taskList.addAll(appDao.getAllDownloadTasks());
        appDao.closeDatabase();
    }

    void setupAdapter(ListView listView) {
        // The adapter shares taskList itself, so later changes to the list show after
        // notifyDataSetChanged.
        adapter = new DownloadTaskAdapter(downloadService, getActivity(), taskList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    void removeTask(int i) {
        // Removing a task shifts every later task down one index.
        taskList.remove(i);
        adapter.notifyDataSetChanged();
    }

    void updateItemView(int i) {
        if (i < taskList.size()) {
            DownloadTaskInfo taskInfo = taskList.get(i);
            int visiblePos = listView.getFirstVisiblePosition();
            // getChildAt counts only on-screen children, so the list position is offset by the
            // first visible one; for example, position 7 with first visible 5 gives child 2.
            SwipeMenuLayout itemView = (SwipeMenuLayout) listView.getChildAt(i - visiblePos);
            final DownloadTaskInfo downloadTaskInfo = taskList.get(i);
			/*
			 * 如果手动滚动ListView后， 此item被滚动到屏幕外面 会为空
			 */
            if (itemView == null) {
                return;
            }

            // The adapter keeps its view holder as the tag of the swipe layout's content view.
            DownloadTaskAdapter.DownloadTaskViewHolder holder = (DownloadTaskAdapter.DownloadTaskViewHolder) itemView.getContentView().getTag();
            //获取progressBar
            holder.progressBar = (ProgressBar) itemView.findViewById(R.id.apps_downloading_progressBar);

            //更新progressbar
            holder.progressBar.setProgress((int) taskInfo.getBytesWritten());
            // Bytes written and total size are cast to int for the bar.
            holder.progressBar.setMax((int) taskInfo.getTotalSize());
            // Status 1 shows the progress bar, 2 shows a green resume button, and 3 shows a blue
            // install button; any other status leaves the row unchanged.
            switch (downloadTaskInfo.getStatus()) {
                case 1:
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.INVISIBLE);
                    holder.actionButton.setText("继续下载");
                    holder.actionButton.setTextColor(activity2.getResources().getColor(R.color.green40f87b));
                    holder.actionButton.setBackgroundResource(R.drawable.download_green_button_bg_selector);
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Hands the task back to the service, marks it as status 1 and redraws
                            // the row so the progress bar replaces the button.
                            startDownload(downloadTaskInfo);
                            downloadTaskInfo.setStatus(1);
                            taskList.set(taskList.indexOf(downloadTaskInfo),downloadTaskInfo);
                            updateItemView(taskList.indexOf(downloadTaskInfo));
                        }
                    });
                    break;
                case 3:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.INVISIBLE);
                    holder.actionButton.setText("立即安装");
                    holder.actionButton.setTextColor(activity2.getResources().getColor(R.color.blue2aa6de));
                    holder.actionButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DownloadTaskInfo taskInfo = downloadTaskInfo;
                            if (taskInfo != null) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The install intent opens the downloaded file with the APK
                                    // MIME type; any failure, such as no app to handle it, is only
                                    // printed.
                                    intent.setDataAndType(Uri.fromFile(new File(taskInfo.getPath())),
                                            "application/vnd.android.package-archive");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity2.startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /*
	 * 开始下载
	 *
	 * @param task
	 *            下载任务
	 */
    private void startDownload(DownloadTaskInfo task) {
        // Goes through the bound service, so it depends on the connection having been made.
        downloadService.addTask(task);
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syrotec.mz.service.DownloadService.UPDATE");
        filter.addAction("com.syrotec.mz.service.DownloadService.FINISHED");
        filter.addAction("com.syrotec.mz.service.DownloadService.FAILURE");
        getActivity().registerReceiver(downloadReceiver, filter);
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("refurbish");
        // With a data scheme set, the filter only matches intents that carry a package: URI, which
        // PACKAGE_ADDED does; a "refurbish" intent needs the same data to match.
        filter.addDataScheme("package");
        // 注册下载完成后安装广播
        getActivity().registerReceiver(packageReceiver, filter);
    }

    private class PackageAddedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                String packageName = intent.getDataString();
                Toast.makeText(activity, "安装完成", Toast.LENGTH_LONG).show();
                // Reloads from the database first, so the match below runs against the current
                // task list.
                loadDownloadTasks();
                for (int i = 0; i < taskList.size(); i++) {
                    // getDataString gives "package:" followed by the name, and substring(8) drops
                    // those eight characters, so "package:com.example.app" becomes
                    // "com.example.app".
                    if (taskList.get(i).getBundle().equalsIgnoreCase(packageName.substring(8))) {
                        removeTask(i);
                        // After the removal this index holds the next task, or lies past the end,
                        // in which case updateItemView does nothing.
                        updateItemView(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
