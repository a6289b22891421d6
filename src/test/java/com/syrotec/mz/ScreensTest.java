/*
 * Opens every activity under Robolectric for a signed-in user, each with the extras its callers
 * put in the intent. Each screen is one row: the activity class, then pairs of extra keys and
 * values. The loop builds the intent from a row, drives the activity through setup, runs the main
 * looper's queued work and checks that a content view exists. Failures are collected, not thrown,
 * so one run lists every screen that failed.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.view.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens with the extras its callers pass, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void everyScreenOpens() throws Exception {
		// Runs before any screen is built, so every screen opens for a signed-in user, as the
		// class comment states.
		TestSupport.signIn();
		AdConfig ad = new AdConfig();
		// AppsDetailActivity, EcommerceActivity and CustomerPageActivity all get this one AdConfig
		// under the key "AdConfig".
		ad.setAppid("101"); ad.setAppname("测试"); ad.setUrl("http://127.0.0.1:8642/x.html"); ad.setType("1"); ad.setBundle("com.x");
		ad.setFilesize("1000"); ad.setPrice("1.00"); ad.setVersion("1"); ad.setHours("none"); ad.setTitle("t");
		DownloadTaskInfo task = new DownloadTaskInfo();
		task.setTaskId("101"); task.setIcon("http://127.0.0.1:8642/img/a.png"); task.setTaskName("测试"); task.setBundle("com.x"); task.setPrice("1.00"); task.setApkUrl("http://127.0.0.1:8642/apk/a.apk");
		UserAccountInfo acc = new UserAccountInfo(); acc.setCash("1.00"); acc.setToday("1.00"); acc.setHistory("1.00");
		// Built from JSON with Gson, then passed to AdvWebViewActivity as the "advertisement"
		// extra next to its url.
		Advertisement adv = new Gson().fromJson("{\"id\":\"1\",\"img\":\"x\",\"url\":\"http://127.0.0.1:8642/a.html\",\"type\":\"1\"}", Advertisement.class);
		// Row layout: index 0 is the class, then a key at each odd index and its value at the next
		// index. For example, the CompleteSignActivity row has five cells, which give the pairs
		// (mobile, 13900000000) and (validcode, 1234).
		Object[][] screens = {
			{GuideActivity.class}, {HelpActivity.class}, {LoginActivity.class}, {LoginAgianActivity.class},
			{SignActivity.class, "forSign", "true"}, {CompleteSignActivity.class, "mobile", "13900000000", "validcode", "1234"},
			{ForgetPwdActivity.class}, {AgreementActivity.class}, {ChangePasswordActivity.class}, {ShoppingAddressActivity.class},
			{UserAccountInfoActivity.class, "userAccountInfo", acc}, {SystemSettingActivity.class}, {SystemHelpActivity.class, "target", "IntroductionActivity"},
			{FeedBackActivity.class}, {ShareActivity.class}, {AdvWebViewActivity.class, "url", "http://127.0.0.1:8642/a.html", "advertisement", adv},
			{SweepstakesActivity.class}, {AppsDetailActivity.class, "AdConfig", ad}, {DownloadManagerActivity.class},
			{EcommerceActivity.class, "AdConfig", ad}, {CustomerPageActivity.class, "AdConfig", ad},
			{GoodsDetailActivity.class, "url", "http://127.0.0.1:8642/g.html", "type", "4", "price", "10", "goodsid", "1", "buyurl", ""},
			{OrderDetailActivity.class, "url", "u", "Url", "u", "Price", "1", "Datetime", "2026", "Status", "0", "Title", "t", "Icon", "i", "Coupon", ""},
			{NoticeDetailActivity.class, "url", "http://127.0.0.1:8642/n.html"}, {PromoteDetailActivity.class, "url", "http://127.0.0.1:8642/p.html"},
			{ShopListDetailActivity.class, "url", "http://127.0.0.1:8642/s.html"}, {LockScreenActivity.class}, {SearchCityActivity.class, "city", "深圳"},
			{UnCompletedTaskActivity.class}, {WithdrawalSetActivity.class}, {ExpectedIncomeActivity.class}, {DiDiTaxiActivity.class},
			{DTNAdPublisherActivity.class}, {HomeActivity.class, "fristopen", "tips"}, {AboutSyrotecActivity.class}, {AccountInfoActivity.class},
			{AppTaskDetailActivity.class, "DownloadTaskInfo", task}, {FriendListActivity.class}, {HotCityActivity.class}, {MZshopActivity.class},
			{NewTaskActivity.class}, {NoticeListActivity.class}, {SetQqOfUserInfoActivity.class, "userInfo", "12345"},
			{SetUserNameOfUserInfoActivity.class, "userInfo", "小米"}, {ShopActivity.class}, {TtzuanActivity.class}, {WihtDrawalsetActivity.class},
			{ZuanshActivity.class},
		};
		StringBuilder failures = new StringBuilder();
		for (Object[] s : screens) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) s[0]);
			// Steps by two from index 1. A row with an odd number of cells after the class throws
			// ArrayIndexOutOfBoundsException here, outside the try, and that ends the whole test.
			for (int i = 1; i < s.length; i += 2) {
				// String values use the String overload so getStringExtra can read them. Every
				// other value must be Serializable, like AdConfig or UserAccountInfo, or the cast
				// fails outside the try.
				if (s[i + 1] instanceof String) intent.putExtra((String) s[i], (String) s[i + 1]);
				else intent.putExtra((String) s[i], (java.io.Serializable) s[i + 1]);
			}
			try {
				@SuppressWarnings("unchecked")
				Activity shown = Robolectric.buildActivity((Class<Activity>) s[0], intent).setup().get();
				// Runs the tasks the screen posted while starting, so a crash in posted work is
				// caught inside this try.
				shadowOf(Looper.getMainLooper()).idle();
				// android.R.id.content is the frame that holds the activity's layout, so a
				// non-null result means the window was built.
				assertNotNull(shown.findViewById(android.R.id.content));
			} catch (Throwable t) {
				// Catching Throwable records assertion errors and runtime crashes the same way, as
				// "SimpleName: error" lines.
				failures.append(((Class<?>) s[0]).getSimpleName()).append(": ").append(t).append('\n');
			}
		}
		// Comparing against "" puts every collected line into the failure message at once.
		assertEquals("", failures.toString());
	}
}
