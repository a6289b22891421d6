/*
 * Drives password reset by SMS code. The request button checks the phone number and asks the
 * presenter for a code, and the confirm button sends name, phone, code and new password to be
 * verified. createCountdownHandler must run before startCountdown, because the countdown thread
 * posts to that handler. startCountdown disables the request button and the phone field until the
 * handler's finish message restores them. SMS SDK events are registered in registerSmsHandler and
 * reach the UI thread through SmsEventCallback.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.presenter.ResetPasswordPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.ForgetPwdView;
import com.umeng.analytics.MobclickAgent;

/**
 * Password reset screen. Presenter callbacks arrive through ForgetPwdView; onResetSuccess also
 * finishes the screen.
 */
public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener, ForgetPwdView {
	private Button settingPwdButton;
	/**
	 * This field and the two below it are read or changed by CountdownHandler while the countdown
	 * runs.
	 */
	TextView requestCodeButton;
	MyEditText phoneEdit;
	EditText checkCodeEdit;
	private MyEditText userNameEdit;
	private MyEditText newPwdEdit;
	private LinearLayout loadingLayout;
	private ResetPasswordPresenter presenter;
	/**
	 * Target of CountdownThread's messages; it stays null until createCountdownHandler runs.
	 */
	private Handler handler;
	private cn.smssdk.EventHandler smsCallback;
	private LinearLayout backButton;
	/**
	 * Static, so all instances and all countdown threads share one counter. CountdownHandler's
	 * finish message sets it back to 60.
	 */
	static int countdown = 60;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initViews(v);
		presenter = new ResetPasswordPresenter(this);
		return v;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_forget_pwd;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ForgetPwdFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ForgetPwdFragment");
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in registerSmsHandler.
		cn.smssdk.SMSSDK.unregisterEventHandler(smsCallback);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.requestCheckCode_textView: {
			// Only the phone number is checked before a code is requested, and the toast asks for
			// an 11-digit number.
			if (AppUtils.isValidPhone(phoneEdit.getText())) {
				presenter.requestCode(userNameEdit.getText(), phoneEdit.getText());
			} else {
				Toast.makeText(activity, "请输入11位手机号码", Toast.LENGTH_LONG).show();
			}
			break;
		}
		case R.id.setting_pwd_button: {
			presenter.verifyCode(userNameEdit.getText(), phoneEdit.getText(), checkCodeEdit.getText().toString(),
					newPwdEdit.getText());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onResetSuccess() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "set_new_pwd_success");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
		}
		// After a successful reset, this closes the whole activity, not just this fragment.
		activity.finish();
	}

	@Override
	public void showResetResult(int status_code) {
		// The message name is built from the status, so status 3 looks up
		// action_forget_pwd_result_3. A non-positive id means no such string exists, and the
		// network-error text is used instead.
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, String.format("action_forget_pwd_result_%d", status_code));
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		} else {
			resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
			if (resId > 0) {
				Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showUserNameEmpty() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "user_name_empty");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void showPhoneEmpty() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showPhoneInvalid() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_right_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showCodeEmpty() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_check_code");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showNewPasswordEmpty() {
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "user_newPwd_empty");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void startCountdown() {
		Toast.makeText(activity, "获取验证码", Toast.LENGTH_LONG).show();
		// The grey background marks the button as waiting until message 2 sets it back to blue.
		requestCodeButton.setBackgroundResource(R.drawable.grey);

		// handler must already be set by createCountdownHandler, since the thread sends to it.
		new CountdownThread().start();

		// Both views stay unclickable until CountdownHandler handles message 2.
		phoneEdit.setClickable(false);
		requestCodeButton.setClickable(false);
	}

	@Override
	public void initSmsSdk() {
		cn.smssdk.SMSSDK.initSDK(activity, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
	}

	@Override
	public void showLoadingView() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingView() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void createCountdownHandler() {
		handler = new CountdownHandler(this);
	}

	@Override
	public void registerSmsHandler() {
		// Kept in a field so onDestroy can unregister the same instance.
		smsCallback = new SmsEventCallback(this);
		cn.smssdk.SMSSDK.registerEventHandler(smsCallback);
	}

	/**
	 * Reads the name, phone and new password at call time and passes them, with the activity, to
	 * the presenter.
	 */
	final void resetPassword() {
		presenter.resetPassword(activity, userNameEdit.getText(), phoneEdit.getText(), newPwdEdit.getText());
	}

	/**
	 * Sends message 1 each second while counting down, and message 2 once the shared counter
	 * reaches 0. Starting from 60, it sends sixty 1s showing 60 down to 1, then one 2 about 60
	 * seconds later.
	 */
	private class CountdownThread extends Thread {
		private CountdownThread() {
		}
		@Override
		public void run() {
			try {
				while ((!Thread.interrupted())) {
					Message msg = Message.obtain();
					// <= rather than ==: a second thread on the shared counter can take it past 0.
					if (countdown <= 0) {
						msg.what = 2;// 即倒计时为 0 停止
						// Self-interrupt makes the next sleep throw at once, ending the loop
						// before this thread decrements again.
						Thread.currentThread().interrupt();
					} else {// 倒计时还没到 0
						msg.what = 1;
					}
					handler.sendMessage(msg);
					Thread.sleep(1000);// 暂停 1s
					// The counter drops after the sleep, so each value stays on the button for
					// about a second.
					countdown--;
				}
			} catch (InterruptedException e) {
			}
			// Reached both when the countdown stops itself and when another thread interrupts this
			// one.
			System.out.println("ATask.run() interrupted!");
		}
	}

	private void initViews(View v) {
		userNameEdit = (MyEditText) v.findViewById(R.id.userName);
		phoneEdit = (MyEditText) v.findViewById(R.id.phoneNum);
		checkCodeEdit = (EditText) v.findViewById(R.id.myCheckCodeEditText);
		requestCodeButton = (TextView) v.findViewById(R.id.requestCheckCode_textView);
		newPwdEdit = (MyEditText) v.findViewById(R.id.new_password);
		settingPwdButton = (Button) v.findViewById(R.id.setting_pwd_button);
		requestCodeButton.setOnClickListener(this);
		settingPwdButton.setOnClickListener(this);

		loadingLayout = (LinearLayout) v.findViewById(R.id.screen_loading_root);
		backButton = (LinearLayout) v.findViewById(R.id.bt_back);
		backButton.setOnClickListener(new FinishOnClickListener(this));

		// If the system reports the device's own line number, it is used to prefill the phone
		// field.
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String phone = tm.getLine1Number();
		if (!TextUtils.isEmpty(phone)) {
			// 去掉号码前的国家代码 +86
			if (phone.startsWith("+86")) {
				// Drops the three-character prefix, so +86 followed by 11 digits leaves only the
				// 11 digits.
				phone = phone.substring(3, phone.length());
			}
			phoneEdit.setText(phone);
		}

		// The loading overlay starts hidden until showLoadingView is called.
		hideLoadingView();
	}
}
