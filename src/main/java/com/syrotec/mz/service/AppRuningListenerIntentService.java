/*
 * Watches whether a given app's process is running after its task was launched and asks the server
 * to reward the user for it. onStartCommand resolves appId from the stored ad config for the
 * package, and onHandleIntent starts a PollingThread that checks the process every 12 seconds and
 * sends a reward request through TaskRewardPresenter. The presenter answers through onRewarded or
 * onRewardFailed, both of which interrupt the poller. Polling also ends three minutes after the
 * service instance was created, or at once when no task type was given.
 */
package com.syrotec.mz.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.TaskRewardPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.RunningAppChecker;
import com.syrotec.mz.view.TaskRewardView;

import java.io.IOException;
import java.util.List;

public class AppRuningListenerIntentService extends IntentService implements
		TaskRewardView {

	private String packageName;
	private String appId;
	private String taskType;
	private PollingThread pt;

	private Context context;
	/**
	 * Set once per service instance, so the three-minute window counts from creation and not from
	 * each new intent.
	 */
	private long startTime = System.currentTimeMillis();;

	public AppRuningListenerIntentService() {
		super("hello");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The package name arrives under the extra key "com.syrotec.mz"; when no ad config matches
		// it, appId keeps its previous value, which is null on the first start.
		packageName = intent.getStringExtra("com.syrotec.mz");
		taskType = intent.getStringExtra("TaskType");
		AppDao appDao = new AppDao(context);
		List<AdConfig> adConfigs = appDao.getAdConfigsByBundle(packageName);
		appDao.closeDatabase();
		if (adConfigs != null && adConfigs.size() > 0) {
			appId = adConfigs.get(0).getAppid();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The worker thread returns right after starting the poller, so polling continues outside
		// onHandleIntent; each intent replaces pt with a new thread.
		pt = new PollingThread(appId, taskType);
		pt.start();
	}

	@Override
	public void onDestroy() {
		Log.i("米钻", "onDestroy AppRuningListenerIntentService");
		super.onDestroy();
	}

	@Override
	public void onRewarded(String message) {
		// Stopping the poller first keeps it from requesting the same reward again on its next
		// tick.
		pt.interrupt();

		String data = ApplicationController.getTodayDate();
		AppDao appDao = new AppDao(context);
		// The task is recorded against today's date in the database before the earnings are
		// credited.
		appDao.markTaskStarted(appId, data);
		appDao.closeDatabase();

		// The message is parsed as a decimal amount; a notification appears only when its whole
		// part is nonzero, so "0.5" gives intValue 0 and no notification, while addEarnings still
		// receives the full "0.5".
		Float e = Float.valueOf(message);
		if (e.intValue() != 0) {
			String text = String.format("您获得了%s元奖励", e.intValue());
			AppUtils.showNotification(context, text, true);
		}
		ApplicationController.addEarnings(context, message);
	}

	@Override
	public void onRewardFailed(String message) {
		pt.interrupt();
	}

	private class PollingThread extends Thread {

		private String appId;
		private String taskType;

		public PollingThread(String appId, String taskType) {
			super();
			this.appId = appId;
			this.taskType = taskType;
		}

		@Override
		public void run() {
			try {

				while (!pt.interrupted()) {

					Thread.sleep(12000);

					long nowTime = System.currentTimeMillis();
					// 3 * 60 * 1000 = 180000 ms; since the check follows the 12-second sleep, the
					// first poll comes 12 s after starting and at most 15 polls fit in the window.
					if ((nowTime - startTime) > (3 * 60 * 1000)
							|| (taskType == null)
							|| ((taskType != null) && taskType.equals(""))) {
						pt.interrupt();
						break;
					}

					// A reward request is sent on every poll while the app is running, until a
					// presenter callback interrupts the thread.
					if (RunningAppChecker.isProcessRunning(context,
							packageName)) {

						String jsonString = ApplicationController
								.getUserInfoJson(context);
						UserInfo userInfo = new UserInfo();
						try {
							// If deserialization throws, the empty UserInfo created above is sent
							// with the request instead.
							userInfo = (UserInfo) AppUtils.deserialize(
									jsonString, userInfo);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

						TaskRewardPresenter taskRewardPresenter = new TaskRewardPresenter(
								AppRuningListenerIntentService.this);
						taskRewardPresenter.requestReward(context, taskType,
								userInfo, appId);
					}

				}
			} catch (InterruptedException e) {
			}
			// Reached both after the time-out break and when a reward callback interrupts the
			// sleep.
			System.out.println("ATask.run() interrupted!");
		}
	}
}
