/*
 * Drives the account screens under Robolectric. Each test registers users through ApiClient.sign
 * or signs in through TestSupport, then clicks through the activities and checks the toasts, the
 * started screens and the user stored by ApplicationController. Any test that asks for an SMS code
 * sets countdown, and endCountdowns then shortens the countdown fields and idles the main looper
 * before the next test. The helpers fill fields with type, read the newest toast with latestToast,
 * and read SMS codes from the log with smsCode.
 */
package com.syrotec.mz;

import static com.syrotec.mz.TestSupport.next;
import static com.syrotec.mz.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.impl.LoginServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.*;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.view.callback.LoginCallback;
import com.syrotec.mz.widget.ForgetPwdFragment;
import com.syrotec.mz.widget.MyEditText;
import com.syrotec.mz.widget.SignFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account jobs: first-run sign-up, log in, sign up with an SMS code, forgotten, changed password, log in again. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Set by smsCode, so the countdown cleanup runs only after tests that started a countdown.
	 */
	private boolean countdown;

	@Before
	public void setUp() throws Exception {
		TestSupport.online();
	}

	/** The code screens count down on a thread of their own for 60 s: ended here, before the next test's screens. */
	@After
	public void endCountdowns() throws Exception {
		if (countdown) {
			// With the static counters set to 1, the running countdowns reach their end within the
			// 2.5 s sleep. Idling the main looper then runs the work they posted to it.
			ReflectionHelpers.setStaticField(SignFragment.class, "countdownSeconds", 1);
			ReflectionHelpers.setStaticField(ForgetPwdFragment.class, "countdown", 1);
			Thread.sleep(2500);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void firstRunSignsUpAnonymouslyPaysTheRewardAndOpensHomeWithTips() throws Exception {
		GuideActivity guide = next(Robolectric.buildActivity(LoadActivity.class).setup().get());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		guide.findViewById(R.id.iv_start).performClick();
		// The sign-up started by the start button finishes asynchronously, so the test waits for
		// the guide to finish.
		waitUntil(guide::isFinishing);
		HomeActivity home = next(guide);
		// The extra key is spelled as the app reads it.
		assertEquals("tips", home.getIntent().getStringExtra("fristopen"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.register_tip).getVisibility());
		assertEquals("2.00", ApplicationController.getUserInfo(app).getCash());
		// The reward notification uses id 2.
		Notification reward = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
		assertEquals("您获得了2元奖励", shadowOf(reward).getContentText());
		// the next start skips the guide, and the stored user skips the login form
		assertTrue(next(next(Robolectric.buildActivity(LoadActivity.class).setup().get())) instanceof HomeActivity);
		// unless the login form is asked for
		assertFalse(Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("login", "login")).setup().get().isFinishing());
	}

	@Test
	public void loginWithAKnownPhoneStoresTheUserAndOpensHome() throws Exception {
		// The account is created through the API, so only the login form is exercised through the
		// screen.
		String phone = register("secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.phoneNum, phone);
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login_button).performClick();
		waitUntil(login::isFinishing);
		assertTrue(next(login) instanceof HomeActivity);
		assertEquals(phone, ApplicationController.getUserInfo(app).getPhone());
	}

	@Test
	public void loginFormShowsTheMessageOfEachBadInput() throws Exception {
		String phone = register("secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The first two inputs fail the 11-digit check: one is empty and one has 7 digits. The
		// wrong-password case and the unknown-phone case need the server's answer.
		assertEquals("请输入11位手机号码", loginToast(login, "", "secret1"));
		assertEquals("请输入11位手机号码", loginToast(login, "1390000", "secret1"));
		assertEquals("密码不能为空", loginToast(login, phone, ""));
		assertEquals("密码错误", loginToast(login, phone, "secret2"));
		assertEquals("该手机号尚未注册", loginToast(login, TestSupport.newPhone(), "secret1"));
		// No login succeeded, so no user JSON was stored.
		assertEquals("", ApplicationController.getUserInfoJson(app));
	}

	@Test
	public void signUpWithAnSmsCodeCompletesTheAccountAndOpensHome() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.sign_textView).performClick();
		SignActivity sign = next(login);
		String phone = TestSupport.newPhone();
		type(sign, R.id.mphoneNum, phone);
		sign.findViewById(R.id.requestCheckCode_textView).performClick();
		String code = smsCode(phone);
		// While the code is on its way, the button shows a countdown label.
		assertTrue(((TextView) sign.findViewById(R.id.requestCheckCode_textView)).getText().toString().startsWith("重新获取("));
		type(sign, R.id.myCheckCodeEditText, code);
		sign.findViewById(R.id.next_button).performClick();
		CompleteSignActivity complete = next(sign);
		assertEquals(phone, complete.getIntent().getStringExtra("mobile"));
		type(complete, R.id.userName, "小米");
		type(complete, R.id.password, "secret1");
		complete.findViewById(R.id.sign_button).performClick();
		waitUntil(complete::isFinishing);
		assertTrue(next(complete) instanceof HomeActivity);
		UserInfo stored = ApplicationController.getUserInfo(app);
		assertEquals("2.00", stored.getPrice());
		// Logging in again with the new password returns the same user id, so the account exists
		// on the server.
		assertEquals(stored.getUserid(), login(phone, "secret1").getUserid());
	}

	@Test
	public void signUpRefusesARegisteredPhoneAndAWrongCode() throws Exception {
		String registered = register("secret1");
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		type(sign, R.id.mphoneNum, registered);
		sign.findViewById(R.id.requestCheckCode_textView).performClick();
		// The refused phone number is cleared from the field.
		waitUntil(() -> ShadowToast.showedToast("该手机号码已经注册"));
		assertEquals("", text(sign, R.id.mphoneNum));

		String phone = TestSupport.newPhone();
		type(sign, R.id.mphoneNum, phone);
		sign.findViewById(R.id.requestCheckCode_textView).performClick();
		String code = smsCode(phone);
		// Always types a code that differs from the real one: 1001 when the real code is 1000,
		// otherwise 1000.
		type(sign, R.id.myCheckCodeEditText, code.equals("1000") ? "1001" : "1000");
		sign.findViewById(R.id.next_button).performClick();
		waitUntil(() -> ShadowToast.showedToast("验证码错误"));
		assertEquals("", text(sign, R.id.myCheckCodeEditText));
		// The wrong code starts no next screen.
		assertEquals(null, shadowOf(sign).getNextStartedActivity());
	}

	@Test
	public void signUpLinksOpenTheAgreementPageAndSignUpQuickly() throws Exception {
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		sign.findViewById(R.id.license_textView2).performClick();
		AgreementActivity agreement = next(sign);
		assertEquals(app.getString(R.string.web_url) + "agreement.html", shadowOf(webView(agreement)).getLastLoadedUrl());

		// This link signs up without a phone and opens home with the 2.00 sign-up reward.
		sign.findViewById(R.id.login_textView2).performClick();
		waitUntil(sign::isFinishing);
		assertTrue(next(sign) instanceof HomeActivity);
		assertEquals("2.00", ApplicationController.getUserInfo(app).getCash());
	}

	@Test
	public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
		String phone = register("secret1");
		// The SIM's number is set first, so the test can check that the form fills the phone field
		// from it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forgetPwd_textView).performClick();
		ForgetPwdActivity forget = next(login);
		assertEquals(phone, ((MyEditText) forget.findViewById(R.id.phoneNum)).getText()); // the SIM's number
		type(forget, R.id.userName, "小米");
		type(forget, R.id.phoneNum, phone);
		forget.findViewById(R.id.requestCheckCode_textView).performClick();
		type(forget, R.id.myCheckCodeEditText, smsCode(phone));
		type(forget, R.id.new_password, "secret2");
		forget.findViewById(R.id.setting_pwd_button).performClick();
		waitUntil(forget::isFinishing);
		assertTrue(ShadowToast.showedToast("新密码设置成功"));
		assertEquals(phone, login(phone, "secret2").getPhone());
		// The old password now fails with error code 2, the code showError reports.
		assertEquals(2, loginError(phone, "secret1"));
	}

	@Test
	public void forgottenPasswordFormShowsTheMessageOfEachBadField() throws Exception {
		String phone = register("secret1");
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		// A null code makes resetToast press the request-code button instead of the submit button.
		assertEquals("请输入11位手机号码", resetToast(forget, "小米", "1390000", null, null));
		assertEquals("用户名不能为空", resetToast(forget, "", phone, "1234", "secret2"));
		assertEquals("请输入验证码", resetToast(forget, "小米", phone, "", "secret2"));
		assertEquals("请输入手机号码", resetToast(forget, "小米", "", "1234", "secret2"));
		assertEquals("新密码不能为空", resetToast(forget, "小米", phone, "1234", ""));
		// the phone's code is right but the user name is not the phone's: the password stays
		resetToast(forget, "小红", phone, null, null);
		resetToast(forget, "小红", phone, smsCode(phone), "secret2");
		waitUntil(() -> ShadowToast.showedToast("用户名与手机号不匹配"));
		assertEquals(phone, login(phone, "secret1").getPhone());
	}

	@Test
	public void logInAgainFromTheMoreTabClosesTheOldHome() throws Exception {
		String phone = register("secret1");
		TestSupport.Recorder anonymous = new TestSupport.Recorder();
		// The anonymous sign-up's user is stored, so home opens as that user and the registered
		// account is logged in from the more tab.
		new ApiClient().sign(app, "", "", "", "", "", "", "test", anonymous.as(SignCallback.class));
		ApplicationController.saveUserInfoJson(app, AppUtils.serialize((UserInfo) anonymous.arg("onSignSuccess")));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.rb_more).performClick();
		// The more tab's content appears after the click, so the test waits for the register
		// entry.
		waitUntil(() -> home.findViewById(R.id.my_register) != null);
		home.findViewById(R.id.my_register).performClick();
		LoginAgianActivity again = next(home);
		type(again, R.id.phoneNum, phone);
		type(again, R.id.password, "secret1");
		again.findViewById(R.id.login_button).performClick();
		waitUntil(again::isFinishing);
		assertTrue(next(again) instanceof HomeActivity);
		assertTrue(home.isFinishing());
		assertEquals(phone, ApplicationController.getUserInfo(app).getPhone());
	}

	@Test
	public void changePasswordChecksTheOldOneAndOpensLogin() throws Exception {
		// signIn's password is expected to be secret1, because the final change succeeds with it
		// as the old password.
		UserInfo user = TestSupport.signIn();
		AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		account.findViewById(R.id.rl_changepassword).performClick();
		ChangePasswordActivity change = next(account);
		// Each case has a different fault, so each validation message is checked on its own.
		assertEquals("两次密码输入不一致", changeToast(change, "secret1", "secret2", "secret3"));
		assertEquals("原密码输入不能为空", changeToast(change, "", "secret2", "secret2"));
		assertEquals("原密码错误", changeToast(change, "secret9", "secret2", "secret2"));
		changeToast(change, "secret1", "secret2", "secret2");
		waitUntil(change::isFinishing);
		assertTrue(ShadowToast.showedToast("修改成功"));
		// After the change, the next screen started is the login form.
		assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		assertEquals(user.getUserid(), login(user.getPhone(), "secret2").getUserid());
	}

	// ---- helpers

	private String register(String password) throws Exception {
		// Only the phone is returned. Reading the onSignSuccess argument requires the sign-up to
		// have succeeded before the phone is used.
		String phone = TestSupport.newPhone();
		TestSupport.Recorder signUp = new TestSupport.Recorder();
		new ApiClient().sign(app, phone, password, "", "", "小米", "", "test", signUp.as(SignCallback.class));
		signUp.arg("onSignSuccess");
		return phone;
	}

	private UserInfo login(String phone, String password) throws Exception {
		TestSupport.Recorder r = new TestSupport.Recorder();
		new LoginServiceImpl().login(app, phone, password, r.as(LoginCallback.class));
		return (UserInfo) r.arg("onLoginSuccess");
	}

	private int loginError(String phone, String password) throws Exception {
		TestSupport.Recorder r = new TestSupport.Recorder();
		new LoginServiceImpl().login(app, phone, password, r.as(LoginCallback.class));
		return (Integer) r.arg("showError");
	}

	private static void type(Activity a, int id, String text) {
		View v = a.findViewById(id);
		// MyEditText gets its own setText. Any other view is treated as a TextView.
		if (v instanceof MyEditText) {
			((MyEditText) v).setText(text);
		} else {
			((TextView) v).setText(text);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Polls the SMSSDK log for lines of the form "code for <phone>: " and keeps the last four
	 * characters, so "...: 4821" gives "4821". A later matching line overwrites an earlier one, so
	 * the newest code wins.
	 */
	private String smsCode(String phone) throws Exception {
		countdown = true;
		String[] code = new String[1];
		waitUntil(() -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
				if (item.msg.startsWith("code for " + phone + ": ")) {
					code[0] = item.msg.substring(item.msg.length() - 4);
				}
			}
			return code[0] != null;
		});
		return code[0];
	}

	private static String latestToast(Runnable action) throws Exception {
		// The reset comes first, so an older toast with the same text cannot satisfy the wait.
		ShadowToast.reset();
		action.run();
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private String loginToast(LoginActivity login, String phone, String password) throws Exception {
		type(login, R.id.phoneNum, phone);
		type(login, R.id.password, password);
		return latestToast(() -> login.findViewById(R.id.login_button).performClick());
	}

	private String resetToast(ForgetPwdActivity f, String name, String phone, String code, String password) throws Exception {
		type(f, R.id.userName, name);
		type(f, R.id.phoneNum, phone);
		if (code == null) {
			return latestToast(() -> f.findViewById(R.id.requestCheckCode_textView).performClick());
		}
		type(f, R.id.myCheckCodeEditText, code);
		type(f, R.id.new_password, password);
		return latestToast(() -> f.findViewById(R.id.setting_pwd_button).performClick());
	}

	private String changeToast(ChangePasswordActivity c, String old, String password, String confirm) throws Exception {
		type(c, R.id.old_password, old);
		type(c, R.id.new_password, password);
		type(c, R.id.confirm_new_password, confirm);
		return latestToast(() -> c.findViewById(R.id.affirm_button).performClick());
	}

	/**
	 * Searches depth first and returns the first WebView found, or null when there is none.
	 */
	private static WebView webView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = webView(((ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	private static WebView webView(Activity a) {
		return webView(a.getWindow().getDecorView());
	}
}
