/*
 * Edits a signed-in user's profile through the account screens and checks each change in three
 * places: the toast, the user stored by ApplicationController, and the user read back from the
 * server through ApiClient.fetchUserInfo. start() signs in, clears the first-start flag and
 * follows LoadActivity to home, keeping the user in a field the tests compare against. open()
 * keeps a controller so a screen can be paused and resumed to reload. save() resets the toast
 * shadow before each tap, so its wait can only end on the toast that tap gives.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.impl.LoginServiceImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.activity.HomeActivity;
import com.syrotec.mz.view.activity.LoadActivity;
import com.syrotec.mz.view.activity.SignActivity;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.LoginCallback;
import com.syrotec.mz.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A signed-in user edits the profile; each change reaches the stand-in, the stored user and the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Twenty-four characters, the longest user name accepted; one more character is refused.
	 */
	private static final String NAME_24 = "一二三四五六七八九十一二三四五六七八九十一二三四";
	/**
	 * Set by start(); a test must call start() before reading it.
	 */
	private UserInfo user;

	@Test
	public void accountInfoShowsTheStoredUserAndWithoutPhoneItsPhoneRowOpensSignUp() throws Exception {
		// A first start: the guide's quick sign-up gives a user without a phone; the "more" tab opens the account.
		TestSupport.online();
		// No first-start flag is written, so LoadActivity opens the guide.
		Activity guide = TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		click(guide, R.id.iv_start);
		// The quick sign-up answers asynchronously; the wait ends once the guide has started the
		// next screen.
		TestSupport.waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
		HomeActivity home = TestSupport.next(guide);
		click(home, R.id.rb_more);
		// The more tab's content appears later, so its my_info row is looked up only after it
		// exists.
		TestSupport.waitUntil(() -> home.findViewById(R.id.my_info) != null);
		Activity account = TestSupport.next(click(home, R.id.my_info));
		assertTrue(text(account, R.id.tv_account).matches("\\d+"));
		assertEquals(stored().getUserid(), text(account, R.id.tv_account));
		assertEquals("未绑定，点此完成注册", text(account, R.id.tv_phone));
		Intent sign = shadowOf(click(account, R.id.phone_item)).getNextStartedActivity();
		assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
		// The flag is passed as the string true, not as a boolean extra.
		assertEquals("true", sign.getStringExtra("forSign"));

		// A user with a phone: home's head opens the account with its fields.
		account = TestSupport.next(click(start().get(), R.id.head_my));
		// A user signed in with a phone shows id, phone, name and the unbound text for QQ, in that
		// order.
		assertEquals(user.getUserid() + " " + user.getPhone() + " 小米 未绑定", text(account, R.id.tv_account) + " "
				+ text(account, R.id.tv_phone) + " " + text(account, R.id.tv_username) + " " + text(account, R.id.tv_qq));
	}

	@Test
	public void aUserNameOfOneTo24CharactersIsSavedAndEmptyOrLongerIsRefused() throws Exception {
		ActivityController<Activity> account = open(click(start().get(), R.id.head_my));
		Activity edit = TestSupport.next(click(account.get(), R.id.ll_userName));
		assertEquals("小米", text(edit, R.id.userNameEt));
		// The checks run in order: empty first, then 25 characters, then 24, which saves and
		// closes the editor.
		assertEquals("用户名不能为空", save(edit, R.id.userNameEt, "", R.id.saveUsernNameInfoBt));
		assertEquals("用户名无效", save(edit, R.id.userNameEt, NAME_24 + "五", R.id.saveUsernNameInfoBt));
		assertEquals("用户名设置成功", save(edit, R.id.userNameEt, NAME_24, R.id.saveUsernNameInfoBt));
		assertTrue(edit.isFinishing());
		// Concatenated so that one assert covers both the server's name and the stored one.
		assertEquals(NAME_24 + NAME_24, onServer().getUserName() + stored().getUserName());
		// Pausing and resuming the account screen makes it read the stored user again.
		account.pause().resume();
		assertEquals(NAME_24, text(account.get(), R.id.tv_username));
	}

	@Test
	public void aQqNumberOfFiveToTenDigitsIsSavedAndEmptyOrMalformedIsRefused() throws Exception {
		ActivityController<Activity> account = open(click(start().get(), R.id.head_my));
		Activity edit = TestSupport.next(click(account.get(), R.id.ll_qq));
		assertEquals("QQ号不能为空", save(edit, R.id.qqEt, "", R.id.saveQqInfoBt));
		// Five digits with a leading zero are refused, while 12345, also five digits, is accepted.
		assertEquals("QQ号无效", save(edit, R.id.qqEt, "01234", R.id.saveQqInfoBt));
		assertEquals("QQ号设置成功", save(edit, R.id.qqEt, "12345", R.id.saveQqInfoBt));
		assertTrue(edit.isFinishing());
		assertEquals("12345 12345", onServer().getQq() + " " + stored().getQq());
		account.pause().resume();
		assertEquals("12345", text(account.get(), R.id.tv_qq));
	}

	@Test
	public void theWheelDialogsPickASexAndABirthdayThatAreSavedAndShown() throws Exception {
		HomeActivity home = start().get();
		Activity account = TestSupport.next(click(home, R.id.head_my));
		click(account, R.id.ll_sex);
		Dialog sex = ShadowDialog.getLatestDialog();
		View wheel = sex.findViewById(R.id.sex);
		// A down at y 600, then a move and an up at y 100, drag the wheel 500 pixels upward,
		// leaving it on item 1, which is saved as sex 2 and shown as 女.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 600 : 100, 0));
		}
		sex.findViewById(R.id.sexPicke_Bt).performClick();
		// The wait ends on the success toast; the row text, the stored user and the server are
		// then compared.
		TestSupport.waitUntil(() -> "性别设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("女 2 2", text(account, R.id.tv_sex) + " " + stored().getSex() + " " + onServer().getSex());

		click(account, R.id.ll_birthday);
		Dialog birthday = ShadowDialog.getLatestDialog();
		((WheelView) birthday.findViewById(R.id.year)).setCurrentItem(1990 - 1900);
		((WheelView) birthday.findViewById(R.id.month)).setCurrentItem(4);
		((WheelView) birthday.findViewById(R.id.day)).setCurrentItem(16);
		// The year item counts from 1900, and the month and day items count from zero, so items
		// 90, 4 and 16 save as 1990-5-17.
		birthday.findViewById(R.id.birthdayTimePicke_Bt).performClick();
		TestSupport.waitUntil(() -> "生日设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1990-5-17 1990-5-17 1990-5-17", text(account, R.id.tv_birthday) + " " + stored().getBirthday() + " " + onServer().getBirthday());

		// Reopened, the wheels stand on the saved values.
		Activity again = TestSupport.next(click(home, R.id.head_my));
		click(again, R.id.ll_sex);
		assertEquals(1, item(ShadowDialog.getLatestDialog(), R.id.sex));
		click(again, R.id.ll_birthday);
		Dialog reopened = ShadowDialog.getLatestDialog();
		assertEquals("90 4 16", item(reopened, R.id.year) + " " + item(reopened, R.id.month) + " " + item(reopened, R.id.day));
	}

	@Test
	public void aShoppingAddressNeedsNameAndAddressAndIsSavedAndCached() throws Exception {
		Activity account = TestSupport.next(click(start().get(), R.id.head_my));
		Activity edit = TestSupport.next(click(account, R.id.rl_add_adderss));
		((EditText) edit.findViewById(R.id.shopping_address)).setText("深圳市南山区一号");
		// A name of one space is refused like an empty one.
		assertEquals("收件不能为空", save(edit, R.id.shopping_name, " ", R.id.save_button));
		((EditText) edit.findViewById(R.id.shopping_address)).setText("");
		// With a name given, the empty address is the next check to fail.
		assertEquals("详细地址不能为空", save(edit, R.id.shopping_name, "张三", R.id.save_button));
		((EditText) edit.findViewById(R.id.shopping_address)).setText("深圳市南山区一号");
		assertEquals("设置成功", save(edit, R.id.shopping_name, "张三", R.id.save_button));
		assertTrue(edit.isFinishing());
		UserInfo saved = onServer();
		assertEquals("张三 深圳市南山区一号 张三 深圳市南山区一号",
				saved.getName() + " " + saved.getAddress() + " " + stored().getName() + " " + stored().getAddress());

		// Reopening the editor shows the saved name and address, read back from the cached user.
		Activity reopened = TestSupport.next(click(account, R.id.rl_add_adderss));
		assertEquals("张三 深圳市南山区一号", text(reopened, R.id.shopping_name) + " " + text(reopened, R.id.shopping_address));
	}

	@Test
	public void theNewUserTaskRewardsTheCompletedProfileAndShowsItDone() throws Exception {
		ActivityController<HomeActivity> home = start();
		// The cash before the reward, read from the server, is the base of the expected amount.
		String cash = onServer().getCash();
		click(home.get(), R.id.new_task);
		// Pausing home leaves the task screen in front; home is resumed later so it reloads the
		// account.
		home.pause();
		Activity task = TestSupport.next(home.get());
		assertEquals("小米", text(task, R.id.tv_username));
		assertEquals(View.GONE, task.findViewById(R.id.succeed).getVisibility());

		// Sex and birthday stay empty until their wheels set them, and a submit without one says so.
		((EditText) task.findViewById(R.id.tv_qq)).setText("123456");
		// The QQ is already typed, so the first missing field reported is the sex.
		click(task, R.id.submitted);
		assertEquals("性别不能为空", ShadowToast.getTextOfLatestToast());
		click(task, R.id.ll_sex);
		// Confirming the sex wheel untouched picks its first item, shown as 男 and later saved as
		// 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.sexPicke_Bt).performClick();
		TestSupport.waitUntil(() -> "男".equals(text(task, R.id.tv_sex)));
		click(task, R.id.submitted);
		assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(task.isFinishing());
		click(task, R.id.ll_birthday);
		// The birthday wheel confirmed untouched gives 1990-1-1.
		ShadowDialog.getLatestDialog().findViewById(R.id.birthdayTimePicke_Bt).performClick();
		TestSupport.waitUntil(() -> "1990-1-1".equals(text(task, R.id.tv_birthday)));
		// Nothing is submitted yet, so the stored user still has perfectResult 0.
		assertEquals(0, stored().getPerfectResult());

		click(task, R.id.submitted);
		TestSupport.waitUntil(task::isFinishing);
		assertEquals("个人资料已完善，获得1元奖励", ShadowToast.getTextOfLatestToast());
		// The expected cash has two decimals, e.g. 3.50 becomes 4.50 after the reward of 1.
		String rewarded = String.format("%.2f", Float.valueOf(cash) + 1);
		UserInfo saved = onServer();
		assertEquals(rewarded + " " + rewarded + " 1 1990-1-1 123456",
				stored().getCash() + " " + saved.getCash() + " " + saved.getSex() + " " + saved.getBirthday() + " " + saved.getQq());

		// Back on home, which reads the account again; the task shows itself done.
		home.resume();
		// Resuming home reads the account again; the wait ends once the stored user has
		// perfectResult 1.
		TestSupport.waitUntil(() -> stored().getPerfectResult() == 1);
		Activity done = TestSupport.next(click(home.get(), R.id.new_task));
		// A finished task hides its submit button and shows the succeed view.
		assertEquals(View.GONE, done.findViewById(R.id.submitted).getVisibility());
		assertEquals(View.VISIBLE, done.findViewById(R.id.succeed).getVisibility());
	}

	@Test
	public void afterALoginElsewhereEachEditorSaysItFailedAndKeepsTheStoredUser() throws Exception {
		HomeActivity home = start().get();
		// The same user logs in on another device: the stored token is no longer the stand-in's.
		TestSupport.Recorder login = new TestSupport.Recorder();
		new LoginServiceImpl().login(RuntimeEnvironment.getApplication(), user.getPhone(), "secret1", login.as(LoginCallback.class));
		// The editors are used only after this login has succeeded, so every request below carries
		// the outdated token.
		login.arg("onLoginSuccess");
		Activity account = TestSupport.next(click(home, R.id.head_my));
		click(account, R.id.ll_sex);
		// The save overload that takes a View taps without typing anything; each editor gives its
		// own failure toast.
		assertEquals("性别设置失败，请重试", save(ShadowDialog.getLatestDialog().findViewById(R.id.sexPicke_Bt)));
		click(account, R.id.ll_birthday);
		assertEquals("生日设置失败，请重试", save(ShadowDialog.getLatestDialog().findViewById(R.id.birthdayTimePicke_Bt)));
		Activity name = TestSupport.next(click(account, R.id.ll_userName));
		assertEquals("用户名设置失败，请重试", save(name.findViewById(R.id.saveUsernNameInfoBt)));
		Activity qq = TestSupport.next(click(account, R.id.ll_qq));
		assertEquals("QQ账号设置失败，请重试", save(qq, R.id.qqEt, "12345", R.id.saveQqInfoBt));
		Activity address = TestSupport.next(click(account, R.id.rl_add_adderss));
		((EditText) address.findViewById(R.id.shopping_address)).setText("深圳市南山区一号");
		assertEquals("设置失败，请重试", save(address, R.id.shopping_name, "张三", R.id.save_button));
		// None of the three editors that have their own screen closed on failure.
		assertFalse(name.isFinishing() || qq.isFinishing() || address.isFinishing());
		UserInfo kept = stored();
		// Only the name is set in the stored user, so the other four fields join as empty strings
		// between bars.
		assertEquals("小米||||", String.join("|", kept.getUserName(), kept.getSex(), kept.getBirthday(), kept.getQq(), kept.getAddress()));
		// The account rows still show the unset text for sex and birthday.
		assertEquals("未设置 未设置", text(account, R.id.tv_sex) + " " + text(account, R.id.tv_birthday));
	}

	/** The app started with a signed-in user with a phone: LoadActivity, LoginActivity, home. */
	private ActivityController<HomeActivity> start() throws Exception {
		user = TestSupport.signIn();
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		ActivityController<HomeActivity> home = open(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
		// Home is ready once its earnings text has been filled in, which takes a server answer.
		TestSupport.waitUntil(() -> !text(home.get(), R.id.tv_history_earning_money).isEmpty());
		return home;
	}

	/** Like TestSupport.next, keeping the controller to pause and resume the screen. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
		// Idles so the start the caller posted is recorded, builds the named class from the
		// started intent, then idles again for what the new screen posts while it sets up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is loaded by the started component's name, so the cast to T is unchecked.
		ActivityController<T> shown = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	private static <T extends Activity> T click(T screen, int id) {
		screen.findViewById(id).performClick();
		return screen;
	}

	/** Types the value, taps the save button and returns the toast it gave. */
	private static String save(Activity screen, int field, String value, int button) throws Exception {
		((EditText) screen.findViewById(field)).setText(value);
		return save(screen.findViewById(button));
	}

	private static String save(View button) throws Exception {
		// Without the reset, an older toast would end the wait before this tap's toast arrives.
		ShadowToast.reset();
		button.performClick();
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static int item(Dialog dialog, int wheel) {
		return ((WheelView) dialog.findViewById(wheel)).getCurrentItem();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static UserInfo stored() {
		return ApplicationController.getUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The user as the stand-in keeps it, read back through the app's own fetchUserInfo. */
	private static UserInfo onServer() throws Exception {
		TestSupport.Recorder fetch = new TestSupport.Recorder();
		// The stored user supplies the id and token for the request.
		new ApiClient().fetchUserInfo(RuntimeEnvironment.getApplication(), stored(), fetch.as(AccountView.class));
		fetch.arg("onAccountInfoLoaded");
		// The callback's argument 1 holds the user as JSON, which Gson turns into a UserInfo.
		return new Gson().fromJson((String) fetch.calls.get("onAccountInfoLoaded")[1], UserInfo.class);
	}
}
