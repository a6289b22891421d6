/*
 * Drives the phone sign-up screen: the user types a number, requests an SMS code through
 * VerifyCodePresenter and submits the code with the next button. The SignView and PhoneVerifyView
 * overrides are the callbacks: they show toasts, start the resend countdown and set up the SMS SDK
 * with its countdown and event handlers. SMS SDK results reach the UI thread as SmsResultRunnable,
 * which calls navigateToCompleteSign once a code checks out. signUp instead sends a sign request
 * through UserInfoPresenter, and onSignSuccess stores the returned user info and opens
 * HomeActivity. createCountdownHandler must run before startCountdown, since the countdown thread
 * sends to that handler.
 */
package com.syrotec.mz.widget;

import static cn.smssdk.framework.utils.R.getStringRes;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.UserInfoPresenter;
import com.syrotec.mz.presenter.VerifyCodePresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.SignView;
import com.syrotec.mz.view.PhoneVerifyView;
import com.syrotec.mz.view.activity.AgreementActivity;
import com.syrotec.mz.view.activity.CompleteSignActivity;
import com.syrotec.mz.view.activity.ForgetPwdActivity;
import com.syrotec.mz.view.activity.HomeActivity;
import com.syrotec.mz.view.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * Sign-up screen. The phone number is checked with an SMS code, then the flow moves on to
 * CompleteSignActivity. Callbacks from SignView and PhoneVerifyView drive the toasts, the countdown
 * and the SDK setup.
 */
public class SignFragment extends BaseFragment implements View.OnClickListener, SignView,
		PhoneVerifyView {
	/**
	 * Package-private so SmsResultRunnable in this package can clear codeEdit after a failed SMS
	 * result; requestCodeView is made unclickable during the countdown.
	 */
	EditText phoneEdit;
	EditText codeEdit;
	TextView requestCodeView;
	private Button nextButton;
	private MZActivityHeader headerView;
	private TextView licenseView, loginView, forgetPwdView, login2View;
	private VerifyCodePresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		initViews(view);
		presenter = new VerifyCodePresenter(this);
		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sign;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Page start here pairs with onPageEnd in onPause under the same page name, so the
		// analytics span covers the time the page is visible.
		MobclickAgent.onPageStart("SignFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SignFragment");
	}

	/**
	 * eh is set only in registerSmsHandler; unregistering that same instance stops SmsEventHandler
	 * from posting results after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		// 销毁回调监听接口
		SMSSDK.unregisterEventHandler(eh);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.requestCheckCode_textView:
			// Only a number accepted by AppUtils.isValidPhone is sent for a code; otherwise a long
			// toast is shown and no request is made.
			if (AppUtils.isValidPhone(phoneEdit.getText().toString())) {
				presenter.sendCode(activity, phoneEdit.getText().toString());
			} else {
				Toast.makeText(activity, "请输入11位手机号码", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.next_button:
			// Phone and code go to the presenter untrimmed; navigateToCompleteSign later trims
			// both before putting them in the intent.
			presenter.verifyCode(phoneEdit.getText().toString(), codeEdit
					.getText().toString());
			break;
		case R.id.license_textView2:
			openAgreement();
			break;
		case R.id.login_textView:
			login();
			break;
		case R.id.forgetPwd_textView:
			openForgetPwd();
			break;
		case R.id.login_textView2:
			signUp();
			break;
		}
	}

	/**
	 * This and the next two methods look up their text by resource name; an id of 0 or less means
	 * the name was not found, and then no toast appears.
	 */
	@Override
	public void showPhoneEmpty() {
		int resId = getStringRes(activity, "smssdk_write_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showPhoneInvalid() {
		int resId = getStringRes(activity, "smssdk_write_right_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showCodeEmpty() {
		int resId = getStringRes(activity, "smssdk_write_check_code");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void startCountdown() {
		Toast.makeText(activity, "获取验证码", Toast.LENGTH_LONG).show();
		// Starts the shared 60-second countdown. The phone field and the request view stay
		// unclickable until SignCountdownHandler gets message 2.
		new CountdownThread().start();
		phoneEdit.setClickable(false);
		requestCodeView.setClickable(false);
	}

	/**
	 * Static, so it is shared by every instance. It counts down from 60, and SignCountdownHandler
	 * resets it to 60 when it reaches 0.
	 */
	static int countdownSeconds = 60;
	private Handler handler;

	/**
	 * Posts message 1 about once a second while the counter is above 0, then message 2 at 0. From
	 * 60 that gives 60 ticks, then the final message about 60 s later. The handler must already be
	 * set by createCountdownHandler, or sendMessage hits a null handler.
	 */
	private class CountdownThread extends Thread {
		@Override
		public void run() {
			try {
				while (!Thread.interrupted()) {
					Message message = Message.obtain();
					if (countdownSeconds == 0) {
						message.what = 2;
						// interrupt sets this thread's own flag, so the sleep below throws at once
						// and the decrement is skipped: this thread leaves the counter at 0 and
						// the loop ends after message 2.
						interrupt();
					} else {
						message.what = 1;
					}
					handler.sendMessage(message);
					Thread.sleep(1000l);
					countdownSeconds--;
				}
			} catch (InterruptedException e) {
			}
			System.out.println("ATask.run() interrupted!");
		}
	}

	@Override
	public void showPasswordEmpty() {

	}

	@Override
	public void showPhoneRegistered() {
		Toast.makeText(activity, "该手机号码已经注册", Toast.LENGTH_LONG).show();
		phoneEdit.setText("");
	}

	@Override
	public void initSmsSdk() {
		String appkey = "YOUR_SMSSDK_APP_KEY";// "根据需要---修改该值";
		String appSecret = "YOUR_SMSSDK_APP_SECRET";// "根据需要---修改该值";
		SMSSDK.initSDK(activity, appkey, appSecret);// 初始化SDK
	}

	@Override
	public void createCountdownHandler() {
		// Each call makes a new handler; CountdownThread reads the field at every send, so a
		// replacement takes over even mid-countdown.
		handler = new SignCountdownHandler(this);
	}

	@Override
	public void registerSmsHandler() {
		eh = new SmsEventHandler(this);
		SMSSDK.registerEventHandler(eh);
	}

	public void login() {
		Intent intent = new Intent(activity, LoginActivity.class);
		startActivity(intent);
		activity.finish();
	}
	
	public void signUp() {
		// channel stays empty if the package lookup throws; otherwise it is the manifest meta-data
		// value under UMENG_CHANNEL.
		String channel = "";
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
			System.out.println("UMENG_CHANNEL:" + channel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);
		// The other sign fields are fixed values ("none" or empty); the fragment itself is passed
		// as the presenter's view.
		userInfoPresenter.sign(activity, "none", "none", "", "",
				"none", "", channel);
	}

	/** 完成报名 */
	final void navigateToCompleteSign() {
		// Called from SmsResultRunnable after a code passes verification; the trimmed phone and
		// code travel as the "mobile" and "validcode" extras, and this activity finishes.
		Intent intent = new Intent(activity, CompleteSignActivity.class);
		intent.putExtra("mobile", phoneEdit.getText().toString().trim());
		intent.putExtra("validcode", codeEdit.getText().toString().trim());
		startActivity(intent);
		activity.finish();
	}

	public void openForgetPwd() {
		Intent intent = new Intent(activity, ForgetPwdActivity.class);
		startActivity(intent);
	}

	public void openAgreement() {
		Intent intent = new Intent(activity, AgreementActivity.class);
		startActivity(intent);
	}

	private EventHandler eh;
	private LinearLayout backLayout;

	private void initViews(View v) {
		phoneEdit = (EditText) v.findViewById(R.id.mphoneNum);
		codeEdit = (EditText) v.findViewById(R.id.myCheckCodeEditText);
		requestCodeView = (TextView) v
				.findViewById(R.id.requestCheckCode_textView);
		nextButton = (Button) v.findViewById(R.id.next_button);
		requestCodeView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		headerView = (MZActivityHeader) v.findViewById(R.id.head);
		licenseView = (TextView) v.findViewById(R.id.license_textView2);
		loginView = (TextView) v.findViewById(R.id.login_textView);
		forgetPwdView = (TextView) v.findViewById(R.id.forgetPwd_textView);
		login2View = (TextView) v.findViewById(R.id.login_textView2);

		backLayout = (LinearLayout) v.findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new HeaderBackListener(this));

		// A non-empty stored user-info string hides the sign_buttom_RL block; an empty string
		// leaves it shown.
		String result = ApplicationController.getUserInfoJson(activity);
		if (!result.equals("")) {
			v.findViewById(R.id.sign_buttom_RL).setVisibility(View.GONE);
		}

		licenseView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		login2View.setOnClickListener(this);
	}

	@Override
	public void showUserNameEmpty() {
	}

	@Override
	public void showSignError(int resId) {
		// The incoming code is reused as the resource id: code 3 looks up action_sign_result_3,
		// and if that name is missing the network-error string is shown instead, or nothing when
		// that is missing too.
		resId = getStringRes(activity, "action_sign_result_" + resId);
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		} else {
			resId = getStringRes(activity, "smssdk_network_error");
			if (resId > 0) {
				Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onSignSuccess(UserInfo userInfo) {
		// A result that arrives while the fragment is not attached is dropped whole: nothing is
		// stored and no screen opens.
		if (isAdded()) {
			// 持久化服务器返回的用户信息
			try {
				// A serialization failure is only logged; the price check and the move to
				// HomeActivity still run.
				String json = AppUtils.serialize(userInfo);
				ApplicationController.saveUserInfoJson(activity, json);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Only the integer part counts: a price of 2.7 shows a reward of 2, while 0.5 gives 0
			// and no notification.
			Float price = Float.valueOf(userInfo.getPrice());
			if (price.intValue() != 0) {
				AppUtils.showNotification(activity,
						String.format("您获得了%s元奖励", price.intValue()), true);
			}
			navigateToHome();
		}
	}

	private void navigateToHome() {
		Intent intent = new Intent(activity, HomeActivity.class);
		startActivity(intent);
		activity.finish();
	}

}
