/*
 * Shows one download task's details: icon, name, size in megabytes, a seven-day progress strip,
 * and a single action button whose label and click handler depend on the task status. The task
 * comes from the host activity's intent extra "DownloadTaskInfo". onCreateView reads it before
 * initViews, which dereferences it at once, then asks ApiClient for the per-day data and binds
 * DownloadService. The server reply arrives in showAppTask, which splits three strings into seven
 * day labels and finished or unfinished panels. The resume button hands the task to the bound
 * service, so it relies on onServiceConnected having already set downloadService.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.AppRuningListenerIntentService;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.callback.AppTaskCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用任务详情
 */
public class AppDetailFragment extends BaseFragment implements View.OnClickListener, AppTaskCallback {

    /**
     * Inflated by BaseFragment.onCreateView from appdetail_fragment and returned to the framework
     * as the fragment's view.
     */
    private View rootView;
    private ImageView iconView;
    private TextView appNameView;
    private TextView appSizeView;
    /**
     * Each day has a finished and an unfinished panel. When that day's flag is "1", showAppTask
     * shows the finished one and sets the other to GONE. No code path switches a day back.
     */
    private FrameLayout firstFinishedLayout;
    private FrameLayout firstUnfinishedLayout;
    private FrameLayout secondFinishedLayout;
    private FrameLayout secondUnfinishedLayout;
    private FrameLayout thirdFinishedLayout;
    private FrameLayout thirdUnfinishedLayout;
    private FrameLayout fourthFinishedLayout;
    private FrameLayout fourthUnfinishedLayout;
    private FrameLayout fifthFinishedLayout;
    private FrameLayout fifthUnfinishedLayout;
    private FrameLayout sixthFinishedLayout;
    private FrameLayout sixthUnfinishedLayout;
    private FrameLayout seventhFinishedLayout;
    private FrameLayout seventhUnfinishedLayout;
    /**
     * Day labels. showAppTask fills each with a day prefix followed by that day's summary text.
     */
    private TextView firstProceedView;
    private TextView secondProceedView;
    private TextView thirdProceedView;
    private TextView fourthProceedView;
    private TextView fifthProceedView;
    private TextView sixthProceedView;
    private TextView seventhProceedView;
    private LinearLayout backLayout;
    /**
     * The one action button. initViews sets its label, colours and listener from the task status,
     * or hides it while status is 1 and shows the progress row instead.
     */
    private Button managerButton;
    private LinearLayout downloadingLayout;
    private ProgressBar downloadProgressBar;

    /**
     * Set by serviceConnection once the bind completes and cleared on disconnect. It is null until
     * then, so any call through it depends on the bind having finished.
     */
    private DownloadService downloadService;
    /**
     * Bound in onCreateView and unbound in onDestroyView, so the two calls stay paired across the
     * view's lifetime.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is DownloadService's own DownloadBinder, which gives
            // direct access to the service object.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    private String appId;
    UserInfo userInfo;
    DownloadTaskInfo taskInfo;

    /**
     * Raw strings from the latest showAppTask call and their split forms, in day order. Indices 0
     * to 6 are read, so each split must yield at least seven entries, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private String finishFlags;
    private String dayValueString;
    private String daySummaryString;
    private String[] finishFlagArray;
    private String[] dayValueArray;
    private String[] daySummaryArray;
    protected List<AdConfig> adConfigs = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId() and sets activity, which the next line needs to
        // reach the intent.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initViews reads the task immediately, so the intent must carry a DownloadTaskInfo. A
        // missing extra leaves taskInfo null, and the first getter call throws
        // NullPointerException.
        taskInfo = (DownloadTaskInfo) activity.getIntent().getSerializableExtra("DownloadTaskInfo");
        initViews(rootView);
        Intent intent = new Intent();
        appId = intent.getStringExtra("AppId");

        // The stored user JSON is turned into a UserInfo by AppUtils.deserialize. If that throws,
        // the trace is printed and userInfo keeps the null set just before, and the request below
        // is still sent with it.
        String json = ApplicationController.getUserInfoJson(activity);
        userInfo = null;
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json,userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // This fragment is the callback, so the response comes back through showAppTask or
        // showError.
        requestTask(activity,taskInfo.getTaskId(),userInfo,this);
        // BIND_AUTO_CREATE creates DownloadService if it is not running. The binder arrives later
        // through serviceConnection, not during this call.
        activity.bindService(new Intent(activity, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super keeps the bind from onCreateView from outliving the view. Each
        // view creation binds once and each destruction unbinds once.
        activity.unbindService(serviceConnection);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appdetail_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the value BaseFragment.onAttach assigned with the activity passed in by the
        // framework.
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

            // Re-reads the task from the activity intent on every resume. The views that initViews
            // set up are not rebuilt here, so the button and header still reflect the task read in
            // onCreateView.
            taskInfo = (DownloadTaskInfo) activity.getIntent().getSerializableExtra("DownloadTaskInfo");
            Intent intent = new Intent();
            appId = intent.getStringExtra("AppId");
    }

    /**
     * 初始化Views
     * @param rootView
     */
    private void initViews(View rootView) {
        // Fills the header and configures the action button from taskInfo. It needs both taskInfo
        // and activity to be non-null, which onCreateView ensures by its order of calls.
        iconView = (ImageView) rootView.findViewById(R.id.iconFile);
        ApplicationController app = (ApplicationController) activity.getApplicationContext();
        // Image loading goes through the application's helper, using the icon value stored on the
        // task.
        app.getHelper().displayImage(taskInfo.getIcon(),iconView);
        appNameView = (TextView) rootView.findViewById(R.id.app_name_detail);
        appNameView.setText(taskInfo.getTaskName());
        appSizeView = (TextView) rootView.findViewById(R.id.app_size_detail);
        DecimalFormat df = new DecimalFormat("0.00");
        // The size is rounded to whole bytes, then shown in MB with two decimals. For example,
        // 5242880 becomes 5242880 / 1024.0 / 1024.0 = 5.00 and is shown as 大小:5.00M.
        long secondBlock = Math.round(taskInfo.getTotalSize());
        appSizeView.setText("大小:" +  df.format(secondBlock / 1024.0 / 1024.0) + "M");
        firstFinishedLayout = (FrameLayout) rootView.findViewById(R.id.first_finsh);
        firstUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.first_notfinsh);
        secondFinishedLayout = (FrameLayout) rootView.findViewById(R.id.second_finsh);
        secondUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.second_notfinsh);
        thirdFinishedLayout = (FrameLayout) rootView.findViewById(R.id.third_finsh);
        thirdUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.third_notfinsh);
        fourthFinishedLayout = (FrameLayout) rootView.findViewById(R.id.fourth_finsh);
        fourthUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.fourth_notfinsh);
        fifthFinishedLayout = (FrameLayout) rootView.findViewById(R.id.fifth_finsh);
        fifthUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.fifth_notfinsh);
        sixthFinishedLayout = (FrameLayout) rootView.findViewById(R.id.sixth_finsh);
        sixthUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.sixth_notfinsh);
        seventhFinishedLayout = (FrameLayout) rootView.findViewById(R.id.seventh_finsh);
        seventhUnfinishedLayout = (FrameLayout) rootView.findViewById(R.id.seventh_notfinsh);
        firstProceedView = (TextView) rootView.findViewById(R.id.first_proceed);
        secondProceedView = (TextView) rootView.findViewById(R.id.second_proceed);
        thirdProceedView = (TextView) rootView.findViewById(R.id.third_proceed);
        fourthProceedView = (TextView) rootView.findViewById(R.id.fourth_proceed);
        fifthProceedView = (TextView) rootView.findViewById(R.id.fifth_proceed);
        sixthProceedView = (TextView) rootView.findViewById(R.id.sixth_proceed);
        seventhProceedView = (TextView) rootView.findViewById(R.id.seventh_proceed);
        backLayout = (LinearLayout) rootView.findViewById(R.id.bt_back);
        backLayout.setOnClickListener(new BackClickListener());
        managerButton = (Button) rootView.findViewById(R.id.apps_download_manager_button);
        downloadingLayout = (LinearLayout) rootView.findViewById(R.id.apps_downloading_ll);
        downloadProgressBar = (ProgressBar) rootView.findViewById(R.id.apps_downloading_progressBar);
        // Status 1 shows the progress row and hides the button; 2 offers resume, 3 install and 4
        // open. Any other value leaves both views as the layout defines them, with no click
        // listener on the button.
        switch (taskInfo.getStatus()) {
            case 1:
                managerButton.setVisibility(View.INVISIBLE);
                downloadingLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                managerButton.setVisibility(View.VISIBLE);
                downloadingLayout.setVisibility(View.INVISIBLE);
                managerButton.setText("继续下载");
                managerButton.setTextColor(activity.getResources().getColor(R.color.green5fb161));
                managerButton.setBackgroundResource(R.drawable.download_green_button_bg_selector);
                managerButton.setOnClickListener(new ResumeDownloadClickListener());
                break;
            case 3:
                managerButton.setVisibility(View.VISIBLE);
                downloadingLayout.setVisibility(View.INVISIBLE);
                managerButton.setText("安装");
                managerButton.setTextColor(activity.getResources().getColor(R.color.blue2aa6de));
                managerButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                managerButton.setOnClickListener(new InstallClickListener());
                break;
            case 4:
                managerButton.setVisibility(View.VISIBLE);
                downloadingLayout.setVisibility(View.INVISIBLE);
                managerButton.setText("打开");
                managerButton.setTextColor(activity.getResources().getColor(R.color.blue2aa6de));
                managerButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                managerButton.setOnClickListener(new OpenAppClickListener());
                break;
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finishes the whole host activity, not just this fragment.
            activity.finish();
        }
    }

    /**
     * 继续下载
     * @param task
     */
    private void startDownload(DownloadTaskInfo task) {
        // Adds the task to the bound service. downloadService is null until onServiceConnected
        // runs, and again after a disconnect.
        downloadService.addTask(task);
    }

    private class InstallClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The path is APK_DIR, then the task id, then ".apk", with no separator inserted. For
            // example, task id 42 gives APK_DIR + "42.apk", which is handed to
            // AppUtils.startTaskByName.
            File file = new File(String.format("%s%s.apk", AppPaths.APK_DIR,
                    taskInfo.getTaskId()));
            AppUtils.startTaskByName(activity, file.getPath());
        }
    }

    /**
     * 开启应用
     */
    private class OpenAppClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Launches the app by its bundle and starts two listeners for it: one through
            // AppUtils, and one through startAppListenerService with task type "2002".
            AppUtils.launchApp(activity, taskInfo.getBundle());
            AppUtils.startListenerService(activity, taskInfo.getBundle());
            startAppListenerService(activity,taskInfo.getBundle());
            // After launching, the task is read again from the same intent extra.
            taskInfo = (DownloadTaskInfo) activity.getIntent().getSerializableExtra("DownloadTaskInfo");
        }
    }

    /**
     *  继续下载按钮
     */
    private class ResumeDownloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Resumes by re-queuing the current taskInfo through startDownload.
            startDownload(taskInfo);
        }
    }

    /**
     * 开启应用运行监听服务
     * @param activity
     * @param bundle 开启的app bundle
     */
    final void startAppListenerService(Context activity,String bundle) {
        // The bundle travels under the key "com.syrotec.mz" and the task type under "TaskType". The
        // receiving service has to read the same keys.
        Intent intent = new Intent(activity, AppRuningListenerIntentService.class);
        intent.putExtra("com.syrotec.mz", bundle);
        intent.putExtra("TaskType", "2002");
        // Uses the Context parameter, which shadows the activity field inside this method.
        activity.startService(intent);
    }

     /**
      * 隐藏的loading页面
      */
     @Override
     public void hideLoading() {

     }

    /**
     * 用户任务主界面任务详情
     */
    public void requestTask(Context context,String taskId, UserInfo userInfo, AppTaskCallback callback) {
        // A new ApiClient is created for each request. The result is delivered to callback rather
        // than returned.
        new ApiClient().fetchAppDetail(context, taskId, userInfo, callback);
    }

    /**
     * Required by View.OnClickListener. The clickable views here use their own listener classes,
     * so this body does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAppTask(String s, String s1 ,String s2) {
        // s carries the per-day finish flags, s1 the per-day values and s2 the per-day summaries,
        // each in day order from day one to day seven.
        finishFlags = s;
        dayValueString = s1;
        daySummaryString = s2;

        // Summaries are separated by ",,," so a single summary may contain ordinary commas. For
        // example, "a,,,b,,,c,,,d,,,e,,,f,,,g" gives seven entries and sets the first label to
        // "第一天a". Fewer than seven entries throws when index 6 is read.
        daySummaryArray = daySummaryString.split(",,,");
        for (int i = 0; i < daySummaryArray.length; i++){
            firstProceedView.setText("第一天" + daySummaryArray[0]);
            secondProceedView.setText("第二天" + daySummaryArray[1]);
            thirdProceedView.setText("第三天" + daySummaryArray[2]);
            fourthProceedView.setText("第四天" + daySummaryArray[3]);
            fifthProceedView.setText("第五天" + daySummaryArray[4]);
            sixthProceedView.setText("第六天" + daySummaryArray[5]);
            seventhProceedView.setText("第七天" + daySummaryArray[6]);
        }
        // Values split on single commas. Indices 0 to 6 are read on each pass, so at least seven
        // values are required or the loop throws.
        dayValueArray = dayValueString.split(",");
        for (int i = 0; i < dayValueArray.length; i++){
            String s3 = dayValueArray[0];
            String s4 = dayValueArray[1];
            String s5 = dayValueArray[2];
            String s6 = dayValueArray[3];
            String s7 = dayValueArray[4];
            String s8 = dayValueArray[5];
            String s9 = dayValueArray[6];
        }
        finishFlagArray = finishFlags.split(",");
        Log.i("AppDetail","=================****************>" + finishFlags);
        // Each flag is compared with "1". For "1,1,0,0,0,0,0", only days one and two switch to
        // their finished panel. Any other flag, including " 1" with a space, leaves that day's
        // panels as they were, so a day already shown finished stays finished on a later reply.
        for (int i = 0; i < finishFlagArray.length; i++){
            String s10 = finishFlagArray[0];
            String s11 = finishFlagArray[1];
            String s12 = finishFlagArray[2];
            String s13 = finishFlagArray[3];
            String s14 = finishFlagArray[4];
            String s15 = finishFlagArray[5];
            String s16 = finishFlagArray[6];

            if (s10.equals("1")){
                firstFinishedLayout.setVisibility(View.VISIBLE);
                firstUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s11.equals("1")){
                secondFinishedLayout.setVisibility(View.VISIBLE);
                secondUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s12.equals("1")){
                thirdFinishedLayout.setVisibility(View.VISIBLE);
                thirdUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s13.equals("1")){
                fourthFinishedLayout.setVisibility(View.VISIBLE);
                fourthUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s14.equals("1")){
                fifthFinishedLayout.setVisibility(View.VISIBLE);
                fifthUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s15.equals("1")){
                sixthFinishedLayout.setVisibility(View.VISIBLE);
                sixthUnfinishedLayout.setVisibility(View.GONE);
            }
            if (s16.equals("1")){
                seventhFinishedLayout.setVisibility(View.VISIBLE);
                seventhUnfinishedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors from fetchAppDetail are received here but not displayed on this screen.
     */
    @Override
    public void showError(int stringResId) {

    }
}
