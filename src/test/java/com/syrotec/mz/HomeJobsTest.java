/*
 * Drives HomeActivity end to end under Robolectric for a user from TestSupport.signIn, against the
 * server whose pages and images all start with WEB. Tests build their data through invite, which
 * signs up a fresh user with the inviter's id, and reach home through LoadActivity with the
 * first-run flag cleared. Network answers arrive asynchronously, so every read of loaded content
 * waits through TestSupport.waitUntil first. Screens are read through a shared depth-first search
 * over the view tree, and started and loaded check the next started activity or the URL a WebView
 * loaded.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.adapter.SettingAdapter;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.ExchangePresenter;
import com.syrotec.mz.view.GoodsExchangeView;
import com.syrotec.mz.view.activity.*;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.widget.LoadingPlaceholderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The home screen, its four tabs and the screens they open, for a user signed in on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Prefix of every page and image URL the tests expect; WebView loads, share texts and icon
	 * URIs are compared as this prefix plus a path.
	 */
	private static final String WEB = "http://127.0.0.1:8642/";
	/**
	 * Robolectric's application context, used for preference reads, broadcasts and direct API
	 * calls.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void homeShowsTheAccountSavesTheDefaultProfitShowsTheBannersAndEachButtonOpensItsScreen() throws Exception {
		UserInfo user = TestSupport.signIn();
		invite(user);
		HomeActivity home = home();
		// Waiting on the history earnings field ensures the account answer has arrived before
		// today's figure and the stored user are read; one invite yields 3.00 in both.
		TestSupport.waitUntil(() -> "3.00".equals(text(home, R.id.tv_history_earning_money)));
		assertEquals("3.00", text(home, R.id.tv_today_money));
		// Reads back the user the home screen stored, so the name, cash and token must match the
		// server's account after the invite.
		UserInfo stored = ApplicationController.getUserInfo(app);
		assertEquals("小米 3.00 " + user.getToken(), stored.getUserName() + " " + stored.getCash() + " " + stored.getToken());
		assertEquals("0.10", ApplicationController.getPriceActive(app));
		assertEquals("中国工商银行|中国建设银行|中国农业银行|招商银行",
				app.getSharedPreferences("defaultProfitInfo", Context.MODE_PRIVATE).getString("defaultProfitInfo", ""));
		ViewPager pager = (ViewPager) home.findViewById(R.id.adv_pager);
		// The banner adapter exists only once the server has answered, hence the null check before
		// expecting two pages.
		TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

		Object[][] buttons = { { R.id.head_my, AccountInfoActivity.class }, { R.id.home_history_earnings_button, UserAccountInfoActivity.class },
				{ R.id.new_task, NewTaskActivity.class }, { R.id.home_uncompleted_task_button, TtzuanActivity.class },
				{ R.id.home_promote_button, MZshopActivity.class }, { R.id.home_shop_button, ShopActivity.class },
				{ R.id.ZSH, ZuanshActivity.class }, { R.id.notice, NoticeListActivity.class } };
		// Each started call consumes one queued intent, so every click must start exactly one
		// activity, or the later pairs compare against the wrong intent.
		for (Object[] b : buttons) {
			home.findViewById((Integer) b[0]).performClick();
			assertEquals(((Class<?>) b[1]).getName(), started(home));
		}
	}

	@Test
	public void afterTheFirstRunSignUpTheTipsChainAndAnUnboundUserIsSentToSignUp() throws Exception {
		TestSupport.online();
		// Without clearing isFirstIn, LoadActivity goes to GuideActivity; its third page holds
		// iv_start.
		GuideActivity guide = TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		guide.findViewById(R.id.iv_start).performClick();
		// iv_start starts home asynchronously, so the test waits for a queued intent before
		// TestSupport.next takes it.
		TestSupport.waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
		HomeActivity home = TestSupport.next(guide);
		int[] tips = { R.id.register_tip, R.id.task_tip, R.id.pay_tip, R.id.invite_tip };
		// shown runs from 0 to tips.length: at step k only tip k is VISIBLE and the rest GONE, and
		// clicking it moves on; for example shown = 1 expects task_tip visible and the other three
		// gone, and at shown = 4 all four must be gone with nothing clicked.
		for (int shown = 0; shown <= tips.length; shown++) {
			for (int i = 0; i < tips.length; i++) {
				assertEquals(i == shown ? View.VISIBLE : View.GONE, home.findViewById(tips[i]).getVisibility());
			}
			if (shown < tips.length) {
				home.findViewById(tips[shown]).performClick();
			}
		}
		// With no bound user, both the avatar and the new task button go to SignActivity, with
		// forSign carried as the string "true".
		for (int button : new int[] { R.id.head_my, R.id.new_task }) {
			home.findViewById(button).performClick();
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(SignActivity.class.getName() + " true", intent.getComponent().getClassName() + " " + intent.getStringExtra("forSign"));
		}
	}

	@Test
	public void aBannerTapOpensItsPageAndReportsTheClick() throws Exception {
		TestSupport.signIn();
		HomeActivity home = home();
		View pager = home.findViewById(R.id.adv_pager);
		// The banner page view exists only after the pager's adapter is filled from the server.
		TestSupport.waitUntil(() -> pager.findViewById(R.id.iv_main_pic) != null);
		pager.findViewById(R.id.iv_main_pic).performClick(); // the first page: banner 1
		assertEquals(WEB + "page/banner_1.html", loaded(TestSupport.next(home)));
		// The click report is checked through the log tag fyk: some message must carry the
		// banner-click label together with "result":0.
		TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("fyk").stream()
				.anyMatch(l -> l.msg.contains("轮播广告点击次数") && l.msg.contains("\"result\":0")));
	}

	@Test
	public void theEarningsSummaryListsTheRowsOfTheAccount() throws Exception {
		UserInfo user = TestSupport.signIn();
		invite(user);
		HomeActivity home = home();
		TestSupport.waitUntil(() -> "3.00".equals(text(home, R.id.tv_history_earning_money)));
		home.findViewById(R.id.home_history_earnings_button).performClick();
		ListView list = (ListView) TestSupport.next(home).findViewById(R.id.userAccountInfoListView);
		// One invite gives these rows: the summary lines, a section header, then detail rows in
		// which 1.00 and 2.00 add up to the 3.00 total.
		assertEquals("今日收益 ￥3.00|当前余额 ￥3.00|历史收益 ￥3.00|历史总消费 ￥0.00|详细收益清单|任务收益 ￥0.00|邀请收益 ￥1.00|应用收益 ￥0.00|注册收益 ￥2.00",
				rows(list));
		// A row scrolled into view in the view of the header or of a top row looks as its own fresh view.
		for (int[] reuse : new int[][] { { 4, 5 }, { 0, 2 } }) {
			// The view TestSupport.recycled builds from reuse[0]'s view for position reuse[1] must
			// look like a freshly inflated view for reuse[1], background and text sizes included.
			assertEquals(looks(list.getAdapter().getView(reuse[1], null, list)), looks(TestSupport.recycled(list.getAdapter(), reuse[0], reuse[1], list)));
		}
	}

	@Test
	public void noticesListTheStandInsNoticesAndATapOpensItsPage() throws Exception {
		TestSupport.signIn();
		HomeActivity home = home();
		home.findViewById(R.id.notice).performClick();
		NoticeListActivity notices = TestSupport.next(home);
		ListView list = (ListView) notices.findViewById(R.id.content_listview);
		TestSupport.waitUntil(() -> list.getAdapter() != null);
		// Each row joins its visible texts with spaces, and rows come in the order the server
		// sends.
		assertEquals("五一期间提现照常处理 1. 2024-05-01 10:00:00|邀请好友奖励调整为1元 2. 2024-04-20 09:30:00", rows(list));
		// Position 1 is the second notice, whose page is notice_2.html.
		list.performItemClick(null, 1, 1);
		assertEquals(WEB + "page/notice_2.html", loaded(TestSupport.next(notices)));
	}

	@Test
	public void theOrdersTabListsTheExchangesReloadsOnRefurbishAndOpensAnOrder() throws Exception {
		UserInfo user = TestSupport.signIn();
		// Three invites fund the first exchange; before it is made, the orders list must load
		// empty.
		for (int i = 0; i < 3; i++) {
			invite(user);
		}
		HomeActivity home = home();
		home.findViewById(R.id.rb_order).performClick();
		ListView list = (ListView) shown(home).getView().findViewById(R.id.content_listview);
		TestSupport.waitUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());

		TestSupport.Recorder exchange = new TestSupport.Recorder();
		// The exchange is made directly through ExchangePresenter, with a Recorder standing in for
		// GoodsExchangeView; goods "2" then shows as a 5.00 order.
		new ExchangePresenter(exchange.as(GoodsExchangeView.class)).exchangeGoods(app, ApplicationController.getUserInfo(app), "2");
		TestSupport.waitUntil(() -> exchange.calls.containsKey("onExchangeSuccess"));
		// The shown list reloads on the refurbish broadcast, and the wait is for its count to
		// reach 1.
		app.sendBroadcast(new Intent("refurbish"));
		TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
		assertTrue(rows(list), rows(list).startsWith("Q币5个 ￥5.00 下单时间："));

		list.performItemClick(null, 0, 0);
		OrderDetailActivity order = TestSupport.next(home);
		assertEquals("Q币5个|￥5.00|已兑换|" + WEB + "page/qq_recharge.html", text(order, R.id.order_name) + "|" + text(order, R.id.order_price)
				+ "|" + text(order, R.id.order_state) + "|" + text(order, R.id.order_url));
		// Only the pay code's length is fixed, at 12 characters; its content is not asserted.
		assertEquals(12, text(order, R.id.order_paycode).length());
		order.findViewById(R.id.order_open).performClick();
		assertEquals(WEB + "page/qq_recharge.html", shadowOf(order).getNextStartedActivity().getStringExtra("url"));
		order.findViewById(R.id.bt_share).performClick();
		// The share button starts a chooser whose EXTRA_INTENT carries the message, with the
		// price, the goods name and the goods page URL.
		Intent send = shadowOf(order).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我成功使用5.00元兑换了Q币5个\n" + WEB + "page/goods_2.html", send.getStringExtra(Intent.EXTRA_TEXT));

		// A second order, paid by two more invites.
		invite(user);
		invite(user);
		TestSupport.Recorder second = new TestSupport.Recorder();
		// Goods "7" makes the second order, so the list must reach two rows after the next
		// refurbish.
		new ExchangePresenter(second.as(GoodsExchangeView.class)).exchangeGoods(app, ApplicationController.getUserInfo(app), "7");
		TestSupport.waitUntil(() -> second.calls.containsKey("onExchangeSuccess"));
		app.sendBroadcast(new Intent("refurbish"));
		TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
		// The older order scrolled into the newer one's view loads its own icon.
		View icon = TestSupport.recycled(list.getAdapter(), 0, 1, list).findViewById(R.id.iconFile);
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) icon);
		// String.valueOf keeps a null URI as a readable failure, and the prefix match allows
		// whatever the loader appends to the key.
		assertTrue(loading, String.valueOf(loading).startsWith(WEB + "img/goods_2.png"));
	}

	@Test
	public void theInviteTabShowsTheCodeAndImageSharesAndListsTheInvitedFriends() throws Exception {
		UserInfo user = TestSupport.signIn();
		String friend = invite(user);
		HomeActivity home = home();
		home.findViewById(R.id.rb_more).performClick();
		ListView more = (ListView) shown(home).getView().findViewById(R.id.content_listview);
		// Row 0 of the more tab opens ShareActivity, the same code-and-image screen the invite tab
		// shows inside itself.
		more.performItemClick(null, 0, 0);
		ShareActivity share = TestSupport.next(home);
		assertEquals(user.getUserid(), text(share, R.id.shareCode_Tv));
		assertShareImage(share.getWindow().getDecorView());
		// RGB_565 shows the bitmap was decoded without alpha, by the display options of that
		// screen.
		assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_imageview)).getDrawable()).getBitmap().getConfig());
		byText(share.getWindow().getDecorView(), "邀请说明").performClick();
		assertEquals(WEB + "yaoqing.html", loaded(TestSupport.next(share)));

		home.findViewById(R.id.rb_invite).performClick();
		View invite = shown(home).getView();
		assertEquals(user.getUserid(), text(invite, R.id.shareCode_Tv));
		assertShareImage(invite);
		ImageView shareImage = (ImageView) invite.findViewById(R.id.share_imageview);
		assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) shareImage.getDrawable()).getBitmap().getConfig()); // the tab's display options
		invite.findViewById(R.id.share_button).performClick();
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text must end with the invite page, followed by ?code= and the user id shown
		// in shareCode_Tv.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB + "yaoqing.html?code=" + user.getUserid()));

		byText(invite, "我邀请的好友").performClick();
		// The friend list is started from the invite tab's own view, so next is taken from home;
		// the phone returned by invite must appear in a row.
		FriendListActivity friends = TestSupport.next(home);
		ListView list = (ListView) friends.findViewById(R.id.content_listview);
		TestSupport.waitUntil(() -> list.getAdapter() != null);
		assertTrue(rows(list), rows(list).contains(friend));
		byText(invite, "邀请说明").performClick();
		assertEquals(WEB + "yaoqing.html", loaded(TestSupport.next(home)));
	}

	@Test
	public void theMoreTabShowsTheUserAndCashAndEachRowOpensItsScreen() throws Exception {
		UserInfo user = TestSupport.signIn();
		HomeActivity home = home();
		home.findViewById(R.id.rb_more).performClick();
		View more = shown(home).getView();
		ListView list = (ListView) more.findViewById(R.id.content_listview);
		// Waiting for the 2.00 withdraw row ensures the cash has arrived before rows are rendered
		// into reused views.
		TestSupport.waitUntil(() -> rows(list).contains("提现 ￥2.00"));
		// Rows scrolled into the view of another show their own value and icon, and a row after the group its own layout.
		assertEquals("提现 ￥2.00", texts(TestSupport.recycled(list.getAdapter(), 0, 1, list)));
		assertEquals("关于米钻", texts(TestSupport.recycled(list.getAdapter(), 3, 4, list)));
		MySetting iconless = new MySetting("设置", null, false), about = new MySetting("关于米钻", null, true);
		about.setIconId(R.drawable.about);
		// An adapter built here covers the case where an iconless row's view is reused for a row
		// with an icon, whose icon must become VISIBLE again.
		View row = TestSupport.recycled(new SettingAdapter(home, Arrays.asList(iconless, about)), 0, 1, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.mySettingListItemIconIv).getVisibility());
		assertEquals("ID:" + user.getUserid() + "|用户名：小米|手机号：" + user.getPhone(),
				text(more, R.id.my_id) + "|" + text(more, R.id.my_name) + "|" + text(more, R.id.my_phone));
		Object[][] opens = { { 0, ShareActivity.class }, { 1, WihtDrawalsetActivity.class }, { 2, SystemSettingActivity.class },
				{ 4, AboutSyrotecActivity.class }, { R.id.my_info, AccountInfoActivity.class }, { R.id.my_register, LoginAgianActivity.class } };
		for (Object[] o : opens) {
			int which = (Integer) o[0];
			// Values below 5 are list positions and others are view ids, a split that works
			// because Android resource ids are far above 5.
			if (which < 5) {
				list.performItemClick(null, which, which);
			} else {
				more.findViewById(which).performClick();
			}
			assertEquals(((Class<?>) o[1]).getName(), started(home));
		}
	}

	/** The app's start with a stored user: LoadActivity, then LoginActivity, which goes on to HomeActivity. */
	private HomeActivity home() throws Exception {
		// Committed synchronously before LoadActivity is built, so the launch sees the first run
		// as done.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		return TestSupport.next(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
	}

	/** Signs up a new user with the inviter's code; returns the new user's phone. */
	private String invite(UserInfo inviter) throws Exception {
		TestSupport.Recorder signUp = new TestSupport.Recorder();
		String phone = TestSupport.newPhone();
		// The inviter's user id is passed as the invite code; the Recorder implements SignCallback
		// and keeps each called method by name.
		new ApiClient().sign(app, phone, "secret2", inviter.getUserid(), "", "小红", "", "test", signUp.as(SignCallback.class));
		// Waits for any callback and then requires onSignSuccess, so a failed sign-up fails here
		// instead of timing out.
		TestSupport.waitUntil(() -> !signUp.calls.isEmpty());
		assertTrue(signUp.calls.containsKey("onSignSuccess"));
		return phone;
	}

	private static Fragment shown(HomeActivity home) throws Exception {
		TestSupport.waitUntil(() -> true);
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			// Unlike polling for a single visible fragment, this skips LoadingPlaceholderFragment
			// and returns null if nothing else is visible.
			if (f.isVisible() && !(f instanceof LoadingPlaceholderFragment)) {
				return f;
			}
		}
		return null;
	}

	/** The share image from the stand-in, shown once loaded (the loading and failure images are shapes, not bitmaps). */
	private static void assertShareImage(View root) throws Exception {
		ImageView image = (ImageView) root.findViewById(R.id.share_imageview);
		// The progress bar turning GONE marks the end of loading, whether it succeeded or failed;
		// the instanceof check then tells a loaded bitmap from a shape.
		TestSupport.waitUntil(() -> root.findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE);
		assertTrue(String.valueOf(image.getDrawable()), image.getDrawable() instanceof BitmapDrawable);
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The shown texts of each row the list's adapter makes, rows joined by "|". */
	private static String rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// The null check in the loop condition gives an empty string for a list not yet filled;
		// each row is built with a null convertView, so it is fresh.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return String.join("|", rows);
	}

	/** The shown texts of a row, joined by spaces. */
	private static String texts(View row) {
		List<String> texts = new ArrayList<>();
		for (View t : all(row, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0)) {
			texts.add(((TextView) t).getText().toString());
		}
		// Texts with length zero are already left out; trim only guards the joined ends.
		return String.join(" ", texts).trim();
	}

	/** A row's background and its shown texts with their sizes. */
	private static String looks(View row) {
		String looks = String.valueOf(row.getBackground());
		for (View t : all(row, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE)) {
			// Text sizes are included so a reused view that keeps another row's size compares as
			// different.
			looks += " " + ((TextView) t).getText() + "/" + ((TextView) t).getTextSize();
		}
		return looks;
	}

	private static String started(Activity from) {
		// Takes the next intent off the shadow's queue, so each call sees a different start; with
		// nothing started, the chained calls throw.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static String loaded(Activity page) {
		// The first WebView in the page's tree is used, and its URL is the last one its
		// Robolectric shadow recorded as loaded.
		return shadowOf((WebView) all(page.getWindow().getDecorView(), v -> v instanceof WebView).get(0)).getLastLoadedUrl();
	}

	private static View byText(View root, String text) {
		// Matches the whole text exactly; get(0) throws if no view in the tree shows it.
		return all(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).get(0);
	}

	/** The views of the tree that match, in layout order. */
	private static List<View> all(View v, Predicate<View> match) {
		List<View> found = new ArrayList<>();
		// A parent is tested before its children, so results come in pre-order, and the loop
		// condition ends at once for a view that is not a ViewGroup.
		if (match.test(v)) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) v).getChildAt(i), match));
		}
		return found;
	}
}
