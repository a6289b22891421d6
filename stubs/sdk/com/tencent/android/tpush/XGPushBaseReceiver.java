// Stand-in for the Tencent XG push SDK, which no registry serves: turns a push broadcast into the callbacks the app
// overrides. Action com.tencent.android.tpush.action.PUSH_MESSAGE (extra "content") is a text message; action
// com.tencent.android.tpush.action.FEEDBACK carries int "feedbackType": 1 register ("errorCode", "token"),
// 2 unregister, 3 set tag / 4 delete tag ("errorCode", "tagName"), 5 clicked ("actionType", "customContent"), 6 shown.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final int SUCCESS = 0;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.tencent.android.tpush.action.PUSH_MESSAGE".equals(action)) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content")));
		} else if ("com.tencent.android.tpush.action.FEEDBACK".equals(action)) {
			int errorCode = intent.getIntExtra("errorCode", SUCCESS);
			switch (intent.getIntExtra("feedbackType", 0)) {
			case 1:
				onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
				break;
			case 2:
				onUnregisterResult(context, errorCode);
				break;
			case 3:
				onSetTagResult(context, errorCode, intent.getStringExtra("tagName"));
				break;
			case 4:
				onDeleteTagResult(context, errorCode, intent.getStringExtra("tagName"));
				break;
			case 5:
				onNotifactionClickedResult(context, new XGPushClickedResult(
						intent.getLongExtra("actionType", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE),
						intent.getStringExtra("customContent")));
				break;
			case 6:
				onNotifactionShowedResult(context, new XGPushShowedResult());
				break;
			default:
				break;
			}
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
