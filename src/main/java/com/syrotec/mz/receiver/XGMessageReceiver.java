/*
 * Handles Tencent XG push callbacks. Tag, unregister and registration-failure results are only
 * logged, and a clicked notification opens HomeActivity. Text messages are parsed from JSON into
 * an XGNotification and routed by type to a system notification, an APK update download or a
 * reward notice. When a token is issued it is written into the stored user JSON, and a successful
 * registration rebinds the token through PushTokenPresenter when it differs from the stored one,
 * with this class acting as that presenter's PushTokenView.
 */
package com.syrotec.mz.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.presenter.PushTokenPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.NotificationHelper;
import com.syrotec.mz.pojo.MZAPKDownloadTaskInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.pojo.XGNotification;
import com.syrotec.mz.service.DownLoadMiZuanApkService;
import com.syrotec.mz.view.PushTokenView;
import com.syrotec.mz.view.activity.HomeActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class XGMessageReceiver extends XGPushBaseReceiver implements PushTokenView {

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {
		// Nothing is done for a shown notification beyond this guard.
		if (context == null || result == null) {
			return;
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	// 通知被点击的回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {		
		if (context == null || result == null) {
			return;
		}

		long actionType = result.getActionType();
		// Both branches are empty, so clicked and deleted notifications are treated the same and
		// both open HomeActivity below.
		if (actionType == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {

		} else if (actionType == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {

		}

		// 获取自定义key-value
		String customContent = result.getCustomContent();
		// Custom content is optional JSON. Only a non-null "key" field is read and logged, and
		// malformed JSON is printed and skipped so the activity still opens.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// 进入相应Activity
		Intent intent = new Intent(context, HomeActivity.class);
		// NEW_TASK allows the start from a receiver context, and CLEAR_TOP finishes any activities
		// above an existing HomeActivity so that instance comes to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {			
			return;
		}

		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = message + "注册成功";			
			
			String deviceToken = message.getToken();
			
			String userJson = ApplicationController.getUserInfoJson(context);
			
			UserInfo userInfo = new UserInfo();
			try {
				// If the stored JSON cannot be read, the fresh UserInfo is kept, so its message
				// token is the one compared below.
				userInfo = (UserInfo) AppUtils.deserialize(userJson, userInfo);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			// Token有变化时重新绑定
			if (userInfo.getMessageToken() == null || !userInfo.getMessageToken().equals(deviceToken)) {
				PushTokenPresenter presenter = new PushTokenPresenter(XGMessageReceiver.this);
				presenter.bindToken(context, userInfo, deviceToken);
			}			
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取消息内容
		XGNotification xgNotification = new XGNotification();		
		
		String text = message.getContent();
		if (text != null && text.length() != 0) {
			try {
				// Each field is set only if present. A JSONException stops parsing at the failing
				// field, keeping the fields already set and leaving the rest untouched.
				JSONObject obj = new JSONObject(text);
				
				if (obj.has("id")) xgNotification.setId(obj.getInt("id"));				
				if (obj.has("type")) xgNotification.setType(obj.getInt("type"));				
				if (obj.has("title")) xgNotification.setTitle(obj.getString("title"));				
				if (obj.has("content")) xgNotification.setContent(obj.getString("content"));				
				if (obj.has("clicktype")) xgNotification.setClicktype(obj.getInt("clicktype"));	
				if (obj.has("data")) xgNotification.setData(obj.getString("data"));				
				if (obj.has("icon")) xgNotification.setIcon(obj.getString("icon"));				
				if (obj.has("alerttype")) xgNotification.setAlerttype(obj.getString("alerttype"));				
				if (obj.has("clear")) xgNotification.setClear(obj.getInt("clear"));				
				if (obj.has("flagactivity")) xgNotification.setFlagactivity(obj.getInt("flagactivity"));
				if (obj.has("version")) xgNotification.setVersion(obj.getInt("version"));			

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
		// Type 1 shows a notification, 2 starts an update download and 3 shows a reward notice;
		// every other type value is ignored.
		switch(xgNotification.getType()) {			
			case 1:	
				NotificationHelper.showPushNotification(context, xgNotification);	
				break;
			case 2:
				downloadNewApk(context,xgNotification);
				break;
			case 3:
				showRewardMessage(context,xgNotification);
				break;
		}
	}

	@Override
	public void onTokenRegistered(Context context, String deviceToken) {
		String userJson = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();

		try {
			userInfo = (UserInfo) AppUtils.deserialize(userJson, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}	
		
		// The token is set even after a failed read, in which case a fresh UserInfo holding only
		// the token overwrites the stored JSON.
		userInfo.setMessageToken(deviceToken);
		
		//保存Token
		try {
			ApplicationController.saveUserInfoJson(context,AppUtils.serialize(userInfo));
		} catch (IOException e) {
			e.printStackTrace();
		}		
		
		Log.e("TPushReceiver", "成功了");
	}

	@Override
	public void onTokenRegisterFailed(Context context, String message) {
		Log.e("TPushReceiver", "注册失败");
	}	

	
	private void downloadNewApk(Context context, XGNotification xgNotification) {
		// The version code arrives as text and is parsed here. The comparison is strict: with
		// current 12, a pushed 13 starts the download and a pushed 12 does nothing.
		int currentVersionCode = Integer.parseInt(AppUtils.getVersionCode(context));
		int newVersionCode = xgNotification.getVersion();
		
		if ((newVersionCode) > currentVersionCode) {
	
			final MZAPKDownloadTaskInfo  apkInfo = new MZAPKDownloadTaskInfo();					
				
			apkInfo.setFrom(2);
			// The notification travels inside the task, so the download service receives
			// everything in one serializable extra under the key MZAPKDownloadTaskInfo.
			apkInfo.setXgNotification(xgNotification);
	        
	        Intent intent = new Intent( context, DownLoadMiZuanApkService.class);
	        Bundle bundle = new Bundle();  
	        bundle.putSerializable("MZAPKDownloadTaskInfo", apkInfo);  
	        intent.putExtras(bundle);
	        context.startService(intent);
		}
	}
	
	private void showRewardMessage(Context context, XGNotification xgNotification) {
		// The content must hold a number, because Float.valueOf throws on null or non-numeric
		// text. The notice shows only the integer part, so 2.75 displays as 2 and amounts below 1
		// produce no notice.
		Float reward = Float.valueOf(xgNotification.getContent());
		
		if (reward.intValue() != 0) {
			String rewardMessage = String.format("您获得了%s元奖励", reward.intValue());
			AppUtils.showNotification(context, rewardMessage, true);
		}
		
		// Earnings are added from the raw content string whether or not a notice was shown, so a
		// reward of 0.5 still counts.
		ApplicationController.addEarnings(context, xgNotification.getContent());				
	}

}
