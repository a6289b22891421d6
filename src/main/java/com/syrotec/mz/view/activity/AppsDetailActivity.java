/*
 * Shows an advertised app's page from the AdConfig extra and drives its download through a bound
 * DownloadService. onCreate loads the page, reads the stored user, registers a receiver for the
 * service's update, finished and failure broadcasts, and reports the ad view through ApiClient.
 * onResume binds the service, and onDestroy unbinds it and unregisters the receiver. initViews
 * looks up any stored task for this app id and sets the button and progress layout from its
 * status. download then starts, resumes or installs according to that same taskInfo.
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
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ClickCountCallback;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.widget.MZActivityHeader;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AppsDetailActivity extends Activity implements View.OnClickListener,ClickCountCallback {
    private MZWebView webView;
	Button downloadButton;
    private Button downloadManagerButton;
	private LinearLayout downloadManagerLayout;
	LinearLayout downloadingLayout;
	ProgressBar progressBar;
    Context context;
    AdConfig adConfig;
    RelativeLayout bottomLayout;
	private MZActivityHeader header;
    private LinearLayout backLayout;
    /**
     * Starts null; startDownload and resumeDownload call addTask on it, so it must be assigned
     * before a download tap.
     */
    DownloadService downloadService = null;
    /**
     * Null when no task exists for the current app. Otherwise it is the row loaded by initViews or
     * the task made by startDownload, and its status selects what download does.
     */
    private DownloadTaskInfo taskInfo = null;
    /**
     * Both objects are built with this activity: the connection is bound in onResume, the receiver
     * is registered in onCreate, and both are released in onDestroy.
     */
    private ServiceConnection serviceConnection = new AppsDetailServiceConnection(this);
    private BroadcastReceiver downloadReceiver = new AppsDetailDownloadReceiver(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_detail);
        // The extra must be read before initViews, which uses adConfig for the progress max and
        // the stored-task lookup.
        adConfig = (AdConfig) getIntent().getSerializableExtra("AdConfig");
		initViews();
        webView.loadUrl(adConfig.getUrl());
        String userInfoJson = ApplicationController.getUserInfoJson(this);
        UserInfo userInfo = null;
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

		// 初始化广播监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syrotec.mz.service.DownloadService.UPDATE");// 下载中
        intentFilter.addAction("com.syrotec.mz.service.DownloadService.FINISHED");// 完成
        intentFilter.addAction("com.syrotec.mz.service.DownloadService.FAILURE");// 失败
        // Registered once per instance here and unregistered in onDestroy, so the pair follows the
        // activity's create and destroy.
        registerReceiver(downloadReceiver, intentFilter);
        // Reports the ad view for this app id; userInfo is still null here if deserialization
        // failed.
        this.openDetail(this, adConfig.getAppid(), userInfo, this);
	}

    /**
     * For a reused instance, setIntent makes getIntent return the new extras; then the buttons,
     * the progress max and the task are those of the new app, and the page is reloaded. Intents
     * without extras are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(intent.getExtras()!=null){
            adConfig = (AdConfig) getIntent().getSerializableExtra("AdConfig");
            taskInfo = null;
            downloadingLayout.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText("立即下载");
            downloadButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
            initViews();
            webView.loadUrl(adConfig.getUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("米钻", "AppsDetailActivity onResume");
		Intent serviceIntent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so the binding can succeed.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        MobclickAgent.onPageStart("AppsDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppsDetailActivity");
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(serviceConnection);
		unregisterReceiver(downloadReceiver);
	}
	
    public void back(View view){
        finish();
    }

    /**
     * Shares the title, page URL and icon of the current adConfig, which onNewIntent may have
     * replaced.
     */
    public void share(View view){
        AppUtils.shareWithTitle(context, adConfig.getTitle(), adConfig.getUrl(), adConfig.getIcon());
    }
	
	/**
	 * With no task, it shows progress and queues a new task. Status 1 and 2 both show progress and
	 * hand the existing task back to the service. Status 3 opens the APK at APK_DIR followed by
	 * the task id and .apk; for example, task id 123 gives APK_DIR + "123.apk". Any other status,
	 * including the 0 that startDownload assigns, does nothing.
	 */
	public void download(View view){
		if(taskInfo == null){
            downloadingLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
			startDownload(adConfig);
		}else{
			switch(taskInfo.getStatus()){
                case 1:
                    downloadingLayout.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.INVISIBLE);
                    resumeDownload(taskInfo);
                    break;
				case 2:
                    downloadingLayout.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.INVISIBLE);
                    resumeDownload(taskInfo);
					break;
				case 3:
                    File apk = new File(String.format("%s%s.apk", AppPaths.APK_DIR, taskInfo.getTaskId()));
                    AppUtils.startTaskByName(context, apk.getPath());
					break;
			}
		}
	}

	/**
	 * Opens the download manager and closes this screen.
	 */
	public void downloadManager(View view) {
        Intent intent = new Intent(this, DownloadManagerActivity.class);
        startActivity(intent);
        finish();
	}
	
	/**
	 * Builds a fresh task with status 0 and zero bytes written, keyed by the app id. The total
	 * size is parsed from the file size string as a long, so a non-numeric size throws
	 * NumberFormatException before the task is queued.
	 */
	private void startDownload(AdConfig adConfig) {
		// 添加到下载队列中
        taskInfo = new DownloadTaskInfo();
        taskInfo.setTaskId(adConfig.getAppid());
        taskInfo.setTaskName(adConfig.getAppname());
        taskInfo.setBytesWritten(0L);
        taskInfo.setStatus(0);
        taskInfo.setApkUrl(adConfig.getFile());
        Log.i("AppsDetailLog", "===========adConfig.getFile()==============" + adConfig.getFile());
        taskInfo.setTotalSize(Long.parseLong(this.adConfig.getFilesize()));
        taskInfo.setPrice(adConfig.getPrice());
        taskInfo.setIcon(adConfig.getIcon());
        taskInfo.setBundle(adConfig.getBundle());
        Log.i("AppsDetailLog", "===========adConfig.getBundle()==============" + adConfig.getBundle());
        downloadService.addTask(taskInfo);
	}
	
	/**
	 * Resuming is just handing the existing task back to the service's addTask.
	 */
	private void resumeDownload(DownloadTaskInfo taskInfo) {
        downloadService.addTask(taskInfo);
	}
	
	@Override
    public void onClick(View view) {
		// The download button, the download-manager layout and the back layout all register this
		// activity as their listener.
		switch(view.getId()){
		case R.id.apps_detail_download_button:
			download(view);
			break;
		
		case R.id.apps_detail_download_manager_ll:
			downloadManager(view);
            // 继续执行下面的 finish()
		case R.id.bt_back:
			finish();
			break;
		}
    }

    /**
     * Also called from onNewIntent, so each call finds the views again, re-registers the listeners
     * and resets the progress bar for the current adConfig.
     */
    @SuppressLint("WrongViewCast")
    private void initViews(){

        webView = (MZWebView) findViewById(R.id.MZWebView);
        webView.setProgressStyle(MZWebView.defaultProgressStyle);;
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);
        webView.setJavaScriptEnabled(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        downloadButton = (Button) findViewById(R.id.apps_detail_download_button);
        downloadButton.setOnClickListener(this);

        downloadManagerButton = (Button) findViewById(R.id.apps_detail_download_manager_button);

        downloadManagerLayout = (LinearLayout) findViewById(R.id.apps_detail_download_manager_ll);
        downloadManagerLayout.setOnClickListener(this);
        downloadingLayout = (LinearLayout) findViewById(R.id.apps_detail_downloading_Ll);
        progressBar = (ProgressBar) findViewById(R.id.apps_detail_download_progressBar);
        // The max is parsed as an int, so a size above 2147483647 throws NumberFormatException,
        // while startDownload parses the same string as a long.
        progressBar.setMax(Integer.valueOf(adConfig.getFilesize()));
        progressBar.setProgress(0);
		header = (MZActivityHeader) findViewById(R.id.head);
		backLayout = (LinearLayout) findViewById(R.id.bt_back);
		backLayout.setOnClickListener(this);
		bottomLayout = (RelativeLayout)findViewById(R.id.apps_detail_buttom_RL);

        AppDao appDao = new AppDao(context);
        List<DownloadTaskInfo> list = appDao.getDownloadTasksById(adConfig.getAppid());
        // Only the first stored task for this app id is used. Status 1 shows progress, 2 offers
        // continue, and 3 offers install. With no row, taskInfo stays null, because both callers
        // have it null at this point.
        if(list.size()>0){
            taskInfo = list.get(0);
            switch(taskInfo.getStatus()){
                case 1:
                    downloadingLayout.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    downloadButton.setText("继续下载");
                    downloadButton.setBackgroundResource(R.drawable.green_button_bg_selector);
                    break;
                case 3:
                    downloadButton.setText("立即安装");
                    break;
            }
        }

        // Closed right after the single lookup.
        appDao.closeDatabase();
    }

    /**
     * A new ApiClient is created for each call, and the result goes to this activity through
     * ClickCountCallback.
     */
    public void openDetail(Context context, String appId, UserInfo userInfo, ClickCountCallback callback) {
        ApiClient client = new ApiClient();
        client.countAdClick(context, appId, userInfo, callback);
    }

    /**
     * The ClickCountCallback handlers are empty, so the count result does not change the screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code) {

    }

    @Override
    public void onClickCounted() {

    }
}
