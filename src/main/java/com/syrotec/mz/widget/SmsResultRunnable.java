/*
 * Handles one SMS SDK result on the UI thread for SignFragment. Result -1 is success: event 2 only
 * shows a toast, event 3 moves on to the complete-sign screen. Any other result clears the code
 * field and reads data as a Throwable whose message is parsed as JSON for a status-specific error
 * string.
 */
package com.syrotec.mz.widget;

import static cn.smssdk.framework.utils.R.getStringRes;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SmsResultRunnable implements Runnable {
	@Override
	public void run() {
		if (result == -1) {
			if (event == 2) {
				Toast.makeText(owner.fragment.activity, "获取验证码成功", Toast.LENGTH_SHORT).show();
			} else if (event == 3) { // 真实检测返回成功
				HashMap map = (HashMap) data;
				String country = (String) map.get("country");
				String phone = (String) map.get("phone");
				Toast.makeText(owner.fragment.activity, phone + "验证码检测成功", Toast.LENGTH_SHORT)
						.show();
				owner.fragment.navigateToCompleteSign();
			}
		} else {
			// A failed result always empties the typed code, before any error is shown.
			owner.fragment.codeEdit.setText("");
			if (data != null) {
				((Throwable) data).printStackTrace();
			}
			Throwable throwable = (Throwable) data;

			try {
				if (throwable == null) {
					int resId = getStringRes(owner.fragment.activity, "smssdk_network_error");
					if (resId > 0) {
						Toast.makeText(owner.fragment.activity, resId, Toast.LENGTH_SHORT).show();
					}
					// A null Throwable returns here, so hideLoadingView is skipped on this path only.
					return;
				}
				// A message that is not JSON throws JSONException, which is only logged;
				// hideLoadingView still runs after the catch.
				JSONObject object = new JSONObject(throwable.getMessage());
				int status = object.optInt("status");
				// For example, status 5 looks up "smssdk_error_desc_5". An unknown status falls
				// back to showNetworkError.
				int stringRes = getStringRes(owner.fragment.activity, "smssdk_error_desc_" + status);
				if (stringRes > 0) {
					Toast.makeText(owner.fragment.activity, stringRes, Toast.LENGTH_SHORT).show();
				} else {
					owner.fragment.showNetworkError();
				}
				// The detail text goes only to standard output, not to the user.
				String des = object.optString("detail");
				if (!TextUtils.isEmpty(des)) {
					System.out.println(des);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		owner.fragment.hideLoadingView();
	}

	final int result;
	final int event;
	final Object data;
	final SmsEventHandler owner;

	SmsResultRunnable(SmsEventHandler owner, int result, int event, Object data) {
		this.owner = owner;
		this.result = result;
		this.event = event;
		this.data = data;
	}
}
