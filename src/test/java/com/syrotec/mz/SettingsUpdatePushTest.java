/*
 * Drives the system settings, about, feedback, self-update, push-message and help flows through
 * the app's real activities, services and receivers under Robolectric. Most tests reach
 * HomeActivity through home(), which goes from LoadActivity through LoginActivity with a stored
 * user. The private helpers cover the Robolectric details: broadcast() sends an intent and waits
 * one round, started() drains the started-service queue, row/click/slide act on ListView rows, and
 * dialogText()/dialogs() read the shown dialogs. Steps inside a test build on state left by
 * earlier steps (stored user, preferences, downloaded files). That is why the download folder is
 * cleared before each test.
 */
package com.syrotec.mz;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static com.syrotec.mz.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.syrotec.mz.adapter.AboutAdapter;
import com.syrotec.mz.adapter.SystemSettingAdapter;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.*;
import com.syrotec.mz.service.*;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.*;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.widget.MySettingFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** System settings, about, feedback, the self-update, push messages and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUpdatePushTest {

	/**
	 * The test application, used by every helper for services, broadcasts, preferences and the
	 * package manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noUpdatePackageYet() {
		AppUtils.deleteCacheDir(); // the download folder outlives a test
	}

	@Test
	public void settingsKeepWifiOnlyAndLockScreenOpenRegionAndLogOut() throws Exception {
		HomeActivity home = home();
		// Starting home asks for DownLoadMiZuanApkService. Its intent is kept so the same request
		// can be replayed on mobile data below.
		Intent update = waitFor(() -> started(DownLoadMiZuanApkService.class));
		SystemSettingActivity settings = more(home, 2);
		ListView rows = settings.findViewById(R.id.content_listview);
		slide(rows, 0, true); // 智能模式: 仅在WIFI状态下更新数据
		assertTrue(ApplicationController.isOnlyWifi(app));
		// Wi-Fi is disconnected and mobile data is the active network, so the wifi-only setting
		// now applies.
		onMobileData();
		// With wifi-only on and only mobile data, a connectivity broadcast must not start
		// DownloadService.
		assertFalse(downloadsStartOnConnectivityChange());
		// The service is built by hand, because Robolectric only records startService calls.
		// startCommand(0, 1) passes flags 0 and start id 1.
		DownLoadMiZuanApkService refused = Robolectric.buildService(DownLoadMiZuanApkService.class, update).create().startCommand(0, 1).get();
		assertTrue(shadowOf(refused).isStoppedBySelf()); // the next update request starts it anew
		slide(rows, 0, false);
		// With the switch slid off, the same broadcast on the same mobile network starts
		// DownloadService again.
		assertTrue(downloadsStartOnConnectivityChange());
		slide(rows, 1, false); // 锁屏界面
		// With the lock-screen switch off, LockScreenActivity finishes itself during create.
		assertTrue(Robolectric.buildActivity(LockScreenActivity.class).create().get().isFinishing());
		click(rows, 2); // 地区设置
		assertEquals(HotCityActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// Two rows built by hand; only the second gets an icon on the next line.
		SystemSetting iconless = new SystemSetting(1, "智能模式", "仅在WIFI状态下更新数据", false, false), lock = new SystemSetting(2, "锁屏界面", "关闭将无法获得锁屏收益", true, false);
		lock.setIconId(R.drawable.lock);
		// Row 1 is drawn into the view first used for iconless row 0. Its icon must be visible
		// again, not left hidden from the earlier row.
		View row = recycled(new SystemSettingAdapter(settings, Arrays.asList(iconless, lock)), 0, 1, rows); // scrolled into the view of an iconless row
		assertEquals(View.VISIBLE, row.findViewById(R.id.left_img).getVisibility());
		// One goods row is cached before logging out, so the check after logout shows that logout
		// empties the goods table.
		new AppDao(app).insertGoods(Collections.singletonList(new Gson().fromJson("{\"goodsid\":\"1\",\"type\":\"1\"}", GoodsInfo.class)));
		settings.findViewById(R.id.exit_login).performClick();
		// The latest dialog is the logout confirmation; its positive button confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// Logging out leaves an empty string as the stored user JSON.
		assertEquals("", ApplicationController.getUserInfoJson(app));
		assertTrue(new AppDao(app).getGoodsByType("1").isEmpty());
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TASK makes login start a new task, so Back cannot return to the
		// signed-in screens.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void aboutShowsTheVersionAndOpensItsPagesAndFeedback() throws Exception {
		AboutSyrotecActivity about = more(home(), 4);
		ListView rows = about.findViewById(R.id.content_listview);
		// Row 4 of the about list shows the version name, here V1.0.
		assertEquals("V1.0", text(row(rows, 4), R.id.mySettingListItemValueTv));
		// Rows scrolled into the view of another show their own value and icon, and a row after a group its own layout.
		assertEquals(View.VISIBLE, recycled(rows.getAdapter(), 0, 4, rows).findViewById(R.id.mySettingListItemValueTv).getVisibility());
		AboutSyrotec iconless = new AboutSyrotec("功能介绍", null, false), contact = new AboutSyrotec("联系我们", null, true);
		contact.setIconId(R.drawable.about);
		// The list starts with an AboutSyrotec(true) row, which the comment above calls a group.
		// The rows after it check that a recycled view gets its own layout, name and icon.
		AboutAdapter mixed = new AboutAdapter(about, Arrays.asList(new AboutSyrotec(true), iconless, contact));
		assertEquals("功能介绍", text(recycled(mixed, 0, 1, rows), R.id.mySettingListItemNameTv));
		assertEquals(View.VISIBLE, recycled(mixed, 1, 2, rows).findViewById(R.id.mySettingListItemIconIv).getVisibility());
		// Titles are indexed by row. Index 2 is null because row 2 opens FeedBackActivity, not a
		// help page, so the loop skips it.
		String[] titles = { "功能介绍", "联系我们", null, "常见问题" };
		for (int i : new int[] { 0, 1, 3 }) {
			click(rows, i);
			SystemHelpActivity page = next(about);
			assertEquals(titles[i], text(page.getWindow().getDecorView(), R.id.activity_title_textView));
			// The MZWebView view keeps its WebView in a field named "webView". It is read by
			// reflection to get the URL that was loaded last.
			String url = shadowOf((WebView) ReflectionHelpers.getField(page.findViewById(R.id.MZWebView), "webView")).getLastLoadedUrl();
			// Fetches the page over HTTP and checks that its h1 is the screen's title. The URL is
			// the assertion message, so a failure shows which page it was.
			assertTrue(url, get(url).contains("<h1>" + titles[i] + "</h1>"));
		}
		click(rows, 2);
		assertTrue(next(about) instanceof FeedBackActivity);
	}

	@Test
	public void feedbackIsSubmittedAndListedWithTheAnswerButEmptyTextIsRefused() throws Exception {
		AboutSyrotecActivity about = more(home(), 4);
		click((ListView) about.findViewById(R.id.content_listview), 2);
		FeedBackActivity feedback = next(about);
		ListView list = feedback.findViewById(R.id.content_listview);
		// The adapter is set only after the feedback list has loaded. Until then getAdapter() is
		// null.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		// Text that is only spaces is refused with a toast, so nothing is sent.
		submit(feedback, "  ");
		assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
		// The embedded quotes check that the text is stored and returned unchanged.
		submit(feedback, "锁屏广告能\"少一点\"吗");
		waitUntil(() -> "发表意见成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1);
		// A new FeedBackActivity loads the list again, which proves the entry was stored. The
		// answer text shows in the row's second view.
		ListView again = Robolectric.buildActivity(FeedBackActivity.class).setup().get().findViewById(R.id.content_listview);
		waitUntil(() -> again.getAdapter() != null);
		assertEquals("锁屏广告能\"少一点\"吗", text(row(again, 0), R.id.tv_discuss_user));
		assertEquals("已收到，我们会尽快处理", text(row(again, 0), R.id.tv_discuss_contents));
	}

	@Test
	public void newerVersionIsDownloadedWithProgressAndOfferedForInstallElseAboutSaysItIsCurrent() throws Exception {
		HomeActivity home = home();
		Intent fromHome = waitFor(() -> started(DownLoadMiZuanApkService.class));
		// The task's size is kept here and compared later with the length of the downloaded file.
		MZAPKDownloadTaskInfo task = (MZAPKDownloadTaskInfo) fromHome.getSerializableExtra("MZAPKDownloadTaskInfo");
		ActivityController<AboutSyrotecActivity> screen = Robolectric.buildActivity(AboutSyrotecActivity.class).setup();
		AboutSyrotecActivity about = screen.get();
		ListView rows = about.findViewById(R.id.content_listview);
		click(rows, 4); // 检查更新
		Intent fromAbout = waitFor(() -> started(DownLoadMiZuanApkService.class));
		// The user leaves and returns twice before the download runs. The install dialog must
		// still appear only once, not once per return.
		screen.pause().stop().restart().resume(); // the user leaves the screen and comes back, twice
		screen.pause().stop().restart().resume();
		Robolectric.buildService(DownLoadMiZuanApkService.class, fromAbout).create().startCommand(0, 1);
		waitUntil(() -> "马上安装".equals(dialogText(R.id.positiveButton)));
		// {1, 1} means exactly one dialog with that button text was shown, and it is still
		// showing.
		assertArrayEquals(new long[] { 1, 1 }, dialogs(R.id.positiveButton, "马上安装")); // once, however often the user came back
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findAny().get();
		// The progress dialog reached 100 and closed once the download finished.
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Intent install = waitFor(() -> shadowOf(about).getNextStartedActivity());
		// The install intent carries the APK MIME type. The file length equals the task size, so
		// the whole package was written.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Long.parseLong(task.getSize()), new File(install.getData().getPath()).length());

		// Raising the installed versionCode to 2 makes the update check report that no newer
		// version exists.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		click(rows, 4);
		click(rows, 4); // tapped again before the first notice closes: both notices close
		waitUntil(() -> "当前已经是最新版本了.".equals(dialogText(R.id.tv_notupdata_message)));
		// started() drains the service queue, so null means no new download start happened since
		// the last call.
		assertNull(started(DownLoadMiZuanApkService.class));
		// {2, 0}: two "latest version" notices were shown, one per tap, and neither is still
		// showing.
		waitUntil(() -> Arrays.equals(new long[] { 2, 0 }, dialogs(R.id.tv_notupdata_message, "当前已经是最新版本了.")));
	}

	@Test
	public void pushBindsItsTokenShowsMessagesDownloadsNewerUpdatesAndPaysRewards() throws Exception {
		signIn();
		String token = "xg-" + newPhone();
		// A feedback broadcast of type 1 carries the push token. The app stores it in the saved
		// user, then fetchUserInfo shows the backend has it too.
		broadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").putExtra("feedbackType", 1).putExtra("token", token));
		waitUntil(() -> token.equals(ApplicationController.getUserInfo(app).getMessageToken()));
		Recorder account = new Recorder();
		new ApiClient().fetchUserInfo(app, null, account.as(AccountView.class));
		waitUntil(() -> account.calls.containsKey("onAccountInfoLoaded"));
		// The second argument recorded for onAccountInfoLoaded is the account JSON, and it must
		// contain the token.
		assertTrue(((String) account.calls.get("onAccountInfoLoaded")[1]).contains(token));

		String page = app.getString(R.string.web_url) + "notice_1.html";
		// Type 1 with clicktype 3 and a page in data. The notification uses the message id, 11.
		push("{\"id\":11,\"type\":1,\"title\":\"米钻公告\",\"content\":\"五一提现照常\",\"clicktype\":3,\"alerttype\":\"1\",\"data\":\"" + page + "\"}");
		// alerttype "1" gives a notification with the default sound.
		assertEquals(Notification.DEFAULT_SOUND, notification(11).defaults);
		Intent tap = shadowOf(notification(11).contentIntent).getSavedIntent();
		// A tap opens the notice page in a browser through ACTION_VIEW with the page as data.
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals(page, tap.getDataString());

		String update = "{\"id\":12,\"type\":2,\"title\":\"新版本\",\"data\":\"http://127.0.0.1:8642/apk/mz-2.apk\",\"version\":";
		// version 1 is the installed version, so no download starts. Version 2 below is newer and
		// does start one.
		push(update + "1}");
		assertNull(started(DownLoadMiZuanApkService.class));
		push(update + "2}");
		Robolectric.buildService(DownLoadMiZuanApkService.class, started(DownLoadMiZuanApkService.class)).create().startCommand(0, 1);
		// When the download finishes, notification 12 holds the intent that installs the package.
		waitUntil(() -> notification(12) != null);
		Intent install = shadowOf(notification(12).contentIntent).getSavedIntent();
		assertTrue(new File(install.getData().getPath()).length() > 0);

		String cash = ApplicationController.getUserInfo(app).getCash();
		// A type 3 message adds its content to the stored cash, formatted to two places. For
		// example, 1.00 plus 2 gives 3.00.
		push("{\"id\":13,\"type\":3,\"content\":\"2\"}");
		assertEquals(String.format("%.2f", Float.valueOf(cash) + 2), ApplicationController.getUserInfo(app).getCash());
		// The reward notification uses id 2, not the message id 14.
		assertEquals("您获得了2元奖励", shadowOf(notification(2)).getContentText().toString());
		// The clock moves a day ahead for the second reward, so today's earnings restart at 3.00
		// instead of growing. The clock is set back before asserting so later code runs at real
		// time.
		DateTimeUtils.setCurrentMillisFixed(new DateTime().plusDays(1).getMillis());
		push("{\"id\":14,\"type\":3,\"content\":\"3\"}");
		DateTimeUtils.setCurrentMillisSystem();
		assertEquals("3.00", ApplicationController.getUserInfo(app).getToday()); // a new day's earnings start again
	}

	@Test
	public void helpNamedByAPushMessageShowsTheThreeGuidePages() throws Exception {
		signIn();
		// clicktype 2 puts an activity class name in data; tapping the notification opens that
		// activity.
		push("{\"id\":21,\"type\":1,\"title\":\"新手帮助\",\"content\":\"看看怎样赚钱\",\"clicktype\":2,\"data\":\""
				+ HelpActivity.class.getName() + "\"}");
		Intent tap = shadowOf(notification(21).contentIntent).getSavedIntent();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, tap).setup().get();
		ViewPager pager = help.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps straight to the last of the three pages, without scrolling.
		pager.setCurrentItem(2, false);
		waitUntil(() -> true);
		// The start button is shown only on the last page, and reaching that page does not finish
		// the activity.
		assertTrue(pager.findViewById(R.id.iv_start_mz).isShown());
		assertFalse(help.isFinishing());
	}

	/** LoadActivity → LoginActivity → HomeActivity for a stored user. */
	private HomeActivity home() throws Exception {
		signIn();
		// Written with commit(), which saves at once, so the flag is on disk before LoadActivity
		// is built.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		// The inner next() returns the LoginActivity that LoadActivity started; the outer one
		// returns the HomeActivity that login started.
		return next(next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
	}

	/** Taps a row of the "more" tab and shows the screen it opens. */
	private <T extends Activity> T more(HomeActivity home, int row) throws Exception {
		((RadioButton) home.findViewById(R.id.rb_more)).performClick();
		// One round of waiting lets the more tab's fragment get its view before the loop looks for
		// MySettingFragment.
		waitUntil(() -> true);
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof MySettingFragment) {
				click((ListView) f.getView().findViewById(R.id.content_listview), row);
			}
		}
		return next(home);
	}

	@SuppressWarnings("unchecked")
	private static <T> T waitFor(Callable<T> value) throws Exception {
		// A one-element array holds the value, since the lambda cannot assign a local variable.
		// waitUntil keeps calling until the value is not null.
		Object[] got = new Object[1];
		waitUntil(() -> (got[0] = value.call()) != null);
		return (T) got[0];
	}

	private void push(String json) throws Exception {
		broadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("content", json));
	}

	/** A broadcast as the system sends it, delivered to the manifest's receivers for it. */
	private void broadcast(Intent intent) throws Exception {
		app.sendBroadcast(intent);
		waitUntil(() -> true);
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	/** The last start of the given service, or null. */
	private Intent started(Class<?> service) {
		Intent found = null;
		// Drains the whole started-service queue and keeps the last match. Other starts are thrown
		// away, so a second call returns null unless a new start happened.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			found = service.getName().equals(i.getComponent().getClassName()) ? i : found;
		}
		return found;
	}

	private boolean downloadsStartOnConnectivityChange() throws Exception {
		// Clears earlier starts so a DownloadService start from before this broadcast is not
		// counted.
		shadowOf(app).clearStartedServices();
		broadcast(new Intent(CONNECTIVITY_ACTION));
		return started(DownloadService.class) != null;
	}

	private void onMobileData() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected mobile network, which becomes the active network below while Wi-Fi is
		// disconnected.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, TYPE_MOBILE, 0, true, State.CONNECTED);
		shadowOf(cm).setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, TYPE_WIFI, 0, true, State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// Sets each network's type name to "WIFI" or "MOBILE" by reflection, since
			// getTypeName() returns mTypeName.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	private static View row(ListView list, int position) {
		// getChildAt counts from the first visible row. If the row is off screen, the adapter
		// builds a view for it that is not attached to the list.
		View shown = list.getChildAt(position - list.getFirstVisiblePosition());
		return shown != null ? shown : list.getAdapter().getView(position, null, list);
	}

	private static void click(ListView list, int position) {
		// The position is passed as both position and id.
		list.performItemClick(row(list, position), position, position);
	}

	/** Drags a settings switch to the on or the off end. */
	private static void slide(ListView rows, int position, boolean on) {
		View wiper = row(rows, position).findViewById(R.id.switch_system_setting);
		// Down at x=1, then up at x=1000 or x=0, so the switch ends at its right (on) or left
		// (off) end.
		wiper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		wiper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, on ? 1000 : 0, 1, 0));
	}

	private static void submit(FeedBackActivity feedback, String text) {
		EditText edit = feedback.findViewById(R.id.feekback_content);
		edit.setText(text);
		((ViewGroup) edit.getParent()).getChildAt(1).performClick();
	}

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null before any dialog has been shown, which lets waitUntil keep looping.
		return dialog == null ? null : text(dialog.getWindow().getDecorView(), id);
	}

	/** How many dialogs had the text in the view of the id, and how many of them still show. */
	private static long[] dialogs(int id, String text) {
		List<Dialog> had = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (text.equals(text(d.getWindow().getDecorView(), id))) {
				had.add(d);
			}
		}
		return new long[] { had.size(), had.stream().filter(Dialog::isShowing).count() };
	}

	private static String text(View root, int id) {
		View v = root.findViewById(id);
		// null when the id is missing or the view is not a TextView.
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Read as UTF-8 so the Chinese titles match the h1 text.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
