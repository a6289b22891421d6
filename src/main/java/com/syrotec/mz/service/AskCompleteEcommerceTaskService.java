/*
 * Requests a one-off reward for a finished task named by the AppId and TaskType extras.
 * onStartCommand stores the extras, onHandleIntent sends the request through TaskRewardPresenter
 * only when the network is available, and the presenter's callbacks either credit the earnings
 * with a notification or mark the task incomplete in the database.
 */
package com.syrotec.mz.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.TaskRewardPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.TaskRewardView;

import java.io.IOException;

public class AskCompleteEcommerceTaskService extends IntentService implements
		TaskRewardView {

	private String appId;
	private String taskType;
	private Context context;

	public AskCompleteEcommerceTaskService() {
		super("米钻");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Kept in fields because onHandleIntent reads them later on the worker thread; every new
		// start overwrites them.
		appId = intent.getStringExtra("AppId");
		taskType = intent.getStringExtra("TaskType");
		flags = 3;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (AppUtils.isNetworkAvailable(this)) {
			String jsonString = ApplicationController.getUserInfoJson(context);
			UserInfo userInfo = new UserInfo();
			try {
				// When deserialization throws, the empty UserInfo built above is sent as it is.
				userInfo = (UserInfo) AppUtils.deserialize(jsonString, userInfo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			TaskRewardPresenter taskRewardPresenter = new TaskRewardPresenter(this);
			taskRewardPresenter.requestReward(context, taskType, userInfo, appId);
		}
	}

	@Override
	public void onRewarded(String message) {
		// "1.8" yields intValue 1, so the text shows 1; "0.3" yields 0 and shows nothing, yet the
		// full string is still added to the earnings.
		Float e = Float.valueOf(message);
		if (e.intValue() != 0) {
			String text = String.format("您获得了%s元奖励", e.intValue());
			AppUtils.showNotification(context, text, true);
		}
		ApplicationController.addEarnings(context, message);
	}

	@Override
	public void onRewardFailed(String message) {
		// The failure message itself is what gets passed to markTaskIncomplete, and the database
		// is closed straight after.
		AppDao dao = new AppDao(context);
		dao.markTaskIncomplete(message);
		dao.closeDatabase();
	}

}
