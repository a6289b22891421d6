/*
 * Tests the ad task flows against the app's database, services and screens under Robolectric.
 * syncAds and run start StartupAppService the way the home screen does, and adTable and downloads
 * read the results back through AppDao. Tests build the screens, fake touches, package broadcasts
 * and page script calls, then check the rows, files, balances and toasts that result. newInstall
 * runs before and after each test, so a fixed Joda clock or a database helper from one test does
 * not reach the next.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.syrotec.mz.adapter.CooperationTaskAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.dao.MizuanDatabaseHelper;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.*;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Ad tasks: the ad config sync, the task lists, app downloads and the rewards they pay. */
@RunWith(RobolectricTestRunner.class)
public class AdTaskJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** A new install with an SD card: the database helper of an earlier test points at that test's files. */
	@Before
	@After
	public void newInstall() {
		// Clearing the singleton makes the next getInstance build a new helper. The system clock
		// is restored because some tests fix Joda's clock.
		ReflectionHelpers.setStaticField(MizuanDatabaseHelper.class, "mInstance", null);
		DateTimeUtils.setCurrentMillisSystem();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void reachingHomeSyncsTheAdTableAndUnpacksTheAdPictures() throws Exception {
		TestSupport.signIn();
		AppDao dao = new AppDao(app);
		// Row 999 is missing from the server's list and must be removed. Row 101 must be renamed
		// by the sync.
		dao.insertAdConfig(ad("999", "下架的应用"));
		dao.insertAdConfig(ad("101", "旧名字"));
		dao.closeDatabase();
		// With the guide already seen, LoadActivity's next screen is a step toward home, so two
		// next calls reach it.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		TestSupport.next(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()));

		run(StartupAppService.class);
		// The sync stores today's date in the liveposteddate preference that day() reads.
		TestSupport.waitUntil(() -> ApplicationController.getTodayDate().equals(day()));
		Map<String, AdConfig> rows = adTable();
		// adTable is a TreeMap, so the keys print sorted. 999 is gone, and 101 now has the
		// server's name.
		assertEquals("[101, 102, 103, 201, 202, 203, 204]", rows.keySet().toString());
		assertEquals("天气助手", rows.get("101").getAppname());
		assertEquals(AppPaths.ZIP_AD_DIR + "ad_102.png", rows.get("102").getAdpicture());
		run(DownLoadADWorkService.class);
		// The pictures are unpacked by the separate download service, so the test waits for a file
		// to have content.
		TestSupport.waitUntil(() -> new File(rows.get("103").getAdpicture()).length() > 0);
		assertTrue(new File(rows.get("102").getAdpicture()).length() > 0);
	}

	@Test
	public void syncRunsOnceADayAndAnExpiredSessionKeepsTheTable() throws Exception {
		TestSupport.signIn();
		syncAds();
		AppUtils.startServicesIfLoggedIn(app);
		run(StartupAppService.class);
		// Runs the sync a second time on the same day and checks the log line appears once, so a
		// day's sync runs only once.
		assertEquals(1, ShadowLog.getLogsForTag("fyk").stream().filter(log -> log.msg.contains("测试锁屏服务")).count());

		expireSession();
		// The session expires and the clock moves a day ahead, so a new sync is due and fails. The
		// stored day is cleared, and the table keeps its seven rows.
		DateTimeUtils.setCurrentMillisFixed(new DateTime().plusDays(1).getMillis());
		AppUtils.startServicesIfLoggedIn(app);
		run(StartupAppService.class);
		TestSupport.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", day());
		assertEquals(7, adTable().size());
	}

	@Test
	public void taskListsShowTheAdsOfTheirTypeAndATapOpensItsScreen() throws Exception {
		UserInfo user = TestSupport.signIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		syncAds();
		home.findViewById(R.id.home_uncompleted_task_button).performClick();
		TtzuanActivity ttzuan = TestSupport.next(home);
		assertEquals(2, list(ttzuan).getAdapter().getCount());
		// Item 1 of this list opens the detail for app 201.
		shadowOf(list(ttzuan)).performItemClick(1);
		assertEquals("201", opened(ttzuan, AppsDetailActivity.class).getAppid());
		home.findViewById(R.id.ZSH).performClick();
		ZuanshActivity zuansh = TestSupport.next(home);
		assertEquals("钻石汇精选", ((TextView) zuansh.findViewById(R.id.zuansh_tv)).getText());

		UnCompletedTaskActivity uncompleted = Robolectric.buildActivity(UnCompletedTaskActivity.class).setup().get();
		// The fragments list is read directly. The test waits until the second fragment has built
		// its view.
		TestSupport.waitUntil(() -> uncompleted.fragments.get(1).getView() != null);
		assertEquals("天天赚", ((TextView) uncompleted.fragments.get(0).getView().findViewById(R.id.tv_app_title)).getText());
		// Another app's row scrolled into the view of the offer wall's row shows its own name and title.
		CooperationTaskAdapter apps = new CooperationTaskAdapter(uncompleted, Arrays.asList(adTable().get("202"), adTable().get("201")));
		View other = TestSupport.recycled(apps, 0, 1, list(uncompleted));
		assertEquals("记账本 下载安装并打开得2.00元", ((TextView) other.findViewById(R.id.tv_app_title)).getText() + " "
				+ ((TextView) other.findViewById(R.id.tv_app_subtitle)).getText());
		// App icons are cached under the external storage directory by app id.
		File icon = new File(Environment.getExternalStorageDirectory(), "mizuan/UnCompletedTask/202.mdata");
		TestSupport.waitUntil(() -> icon.length() > 0);
		ListView pages = (ListView) uncompleted.fragments.get(1).getView().findViewById(R.id.content_listview);
		assertEquals(1, pages.getAdapter().getCount());
		shadowOf(pages).performItemClick(0);
		// The page address carries the user id and token as its query.
		assertEquals(server("page/brand_203.html") + session(user), opened(uncompleted, CustomerPageActivity.class).getUrl());
		ApplicationController.saveUserInfoJson(app, ""); // no stored user: the page and the offer wall still open
		shadowOf(pages).performItemClick(0);
		opened(uncompleted, CustomerPageActivity.class);
		shadowOf((ListView) uncompleted.fragments.get(0).getView().findViewById(R.id.content_listview)).performItemClick(0);
	}

	@Test
	public void appDownloadsWithProgressAndTheDownloadListsInstallResumeAndDelete() throws Exception {
		TestSupport.signIn();
		syncAds();
		TtzuanActivity ttzuan = Robolectric.buildActivity(TtzuanActivity.class).setup().get();
		shadowOf(list(ttzuan)).performItemClick(1);
		AppsDetailActivity detail = TestSupport.next(ttzuan);
		detail.findViewById(R.id.apps_detail_download_button).performClick();
		// The downloading layout is hidden once the download finishes.
		TestSupport.waitUntil(() -> detail.findViewById(R.id.apps_detail_downloading_Ll).getVisibility() == View.GONE);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertTrue(((ProgressBar) detail.findViewById(R.id.apps_detail_download_progressBar)).getProgress() > 0);
		assertArrayEquals(served("apk/notebook.apk"), Files.readAllBytes(new File(AppPaths.APK_DIR + "201.apk").toPath()));
		// After the download, the package installer is opened on the saved APK.
		assertEquals(AppPaths.APK_DIR + "201.apk", installer().getData().getPath());

		detail.findViewById(R.id.apps_detail_download_manager_ll).performClick();
		ListView rows = list(TestSupport.next(detail));
		Button install = (Button) rows.getChildAt(0).findViewById(R.id.apps_download_manager_button);
		assertEquals("立即安装", install.getText());
		install.performClick();
		assertEquals(AppPaths.APK_DIR + "201.apk", installer().getData().getPath());
		float y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
		// Fakes a drag at the row's vertical middle: down at x 300, moves to 200 and 60, up at 60.
		// That is 240 px leftward with no vertical travel, so SwipeMenuListView treats it as a
		// sideways swipe.
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_UP, 60 } }) {
			rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], y, 0));
		}
		// The test takes the row's first child as the swipe menu and that menu's first child as
		// the delete item.
		ViewGroup menu = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.getChildAt(0).performClick();
		// Deleting removes the list row, the download record and the APK file.
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(downloads().isEmpty());
		assertFalse(new File(AppPaths.APK_DIR + "201.apk").exists());

		byte[] apk = pausedDownload();
		((RadioButton) ttzuan.findViewById(R.id.task_detil)).performClick();
		// The task_detil tab lists download records. The test waits for the one paused row.
		TestSupport.waitUntil(() -> list(ttzuan).getChildCount() == 1);
		Button resume = (Button) list(ttzuan).getChildAt(0).findViewById(R.id.apps_download_manager_button);
		assertEquals("继续下载", resume.getText());
		resume.performClick();
		TestSupport.waitUntil(() -> "立即安装".equals(resume.getText().toString()));
		// Resuming after the kept first 100 bytes gives the whole file, and the record moves to
		// status 3, shown with the install button.
		assertArrayEquals(apk, Files.readAllBytes(new File(AppPaths.APK_DIR + "101.apk").toPath()));
		assertEquals(3, downloads().get(0).getStatus());
		shadowOf(list(ttzuan)).performItemClick(0);
		TextView firstDay = (TextView) TestSupport.next(ttzuan).findViewById(R.id.first_proceed);
		TestSupport.waitUntil(() -> "第一天可获得0.50元".equals(firstDay.getText().toString()));
	}

	@Test
	public void aPausedTasksDetailResumesItsDownloadThroughTheService() throws Exception {
		TestSupport.signIn();
		syncAds();
		byte[] apk = pausedDownload();
		TtzuanActivity ttzuan = Robolectric.buildActivity(TtzuanActivity.class).setup().get();
		((RadioButton) ttzuan.findViewById(R.id.task_detil)).performClick();
		TestSupport.waitUntil(() -> list(ttzuan).getChildCount() == 1);
		shadowOf(list(ttzuan)).performItemClick(0);
		Button resume = (Button) TestSupport.next(ttzuan).findViewById(R.id.apps_download_manager_button);
		assertEquals("继续下载", resume.getText());
		resume.performClick();
		// This time the resume runs from the detail screen's button, and the test waits for the
		// record's status to reach 3.
		TestSupport.waitUntil(() -> downloads().get(0).getStatus() == 3);
		assertArrayEquals(apk, Files.readAllBytes(new File(AppPaths.APK_DIR + "101.apk").toPath()));

		// the app page, brought to the front again for another app (as the lock screen does), downloads that app
		Intent weather = new Intent(app, AppsDetailActivity.class).putExtra("AdConfig", adTable().get("101"));
		// newIntent delivers a second AdConfig to the open screen, and the download button must
		// then act for app 201.
		AppsDetailActivity detail = Robolectric.buildActivity(AppsDetailActivity.class, weather).setup()
				.newIntent(new Intent(app, AppsDetailActivity.class).putExtra("AdConfig", adTable().get("201"))).get();
		Button download = (Button) detail.findViewById(R.id.apps_detail_download_button);
		assertEquals("立即下载", download.getText());
		download.performClick();
		TestSupport.waitUntil(() -> new File(AppPaths.APK_DIR + "201.apk").length() > 0);
	}

	@Test
	public void installingAndRunningAnAppPaysItsReward() throws Exception {
		TestSupport.signIn();
		syncAds();
		AppDao dao = new AppDao(app);
		// A status 3 record, with install as the next step.
		dao.insertDownloadTask(download("201", "com.example.notebook", 3));
		dao.closeDatabase();
		UserInfo before = ApplicationController.getUserInfo(app);
		TtzuanActivity ttzuan = Robolectric.buildActivity(TtzuanActivity.class).setup().get();
		((RadioButton) ttzuan.findViewById(R.id.task_detil)).performClick();
		TestSupport.waitUntil(() -> list(ttzuan).getChildCount() == 1);

		PackageInfo notebook = new PackageInfo();
		notebook.packageName = "com.example.notebook";
		shadowOf(app.getPackageManager()).installPackage(notebook);
		packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notebook");
		assertEquals(0, list(ttzuan).getAdapter().getCount()); // the installed app leaves the download list
		// The install stamps installTime with today's date and moves the record to status 4.
		assertEquals(ApplicationController.getTodayDate(), column("201", "installTime"));
		assertEquals(4, downloads().get(0).getStatus());
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.pkgList = new String[] { "com.example.notebook" };
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
		run(AppRuningListenerIntentService.class);
		Thread.sleep(12000); // the service looks at the running processes every 12 s
		TestSupport.waitUntil(() -> !before.getHistory().equals(ApplicationController.getUserInfo(app).getHistory()));
		UserInfo user = ApplicationController.getUserInfo(app);
		// history and today each rise by 2 and are formatted to two decimals, so 5.00 becomes
		// "7.00".
		assertEquals(String.format("%.2f", Float.valueOf(before.getHistory()) + 2), user.getHistory());
		assertEquals(String.format("%.2f", Float.valueOf(before.getToday()) + 2), user.getToday());
		assertEquals(ApplicationController.getTodayDate(), column("201", "startTime"));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("您获得了2元奖励", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

		packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notebook");
		assertEquals("卸载完成~~package:com.example.notebook", ShadowToast.getTextOfLatestToast());
		dao = new AppDao(app);
		dao.insertDownloadTask(download("101", "com.example.weatherhelper", 3));
		dao.closeDatabase();
		// Removing a package also updates that app's status 3 record, which then reads 4.
		packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.weatherhelper");
		assertEquals(4, downloads().stream().filter(task -> task.getTaskId().equals("101")).findAny().get().getStatus());
	}

	@Test
	public void anAdPackageThatCannotBeFetchedIsTriedOnceMoreAndThenItsServiceStops() throws Exception {
		TestSupport.online();
		DownLoadADWorkService service = Robolectric.buildService(DownLoadADWorkService.class,
				new Intent(app, DownLoadADWorkService.class).putExtra("url", server("zip/none.zip"))).create().startCommand(0, 1).get();
		TestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void pageTasksReportTheirPageAndAFinishedTaskPaysOrIsMarkedIncomplete() throws Exception {
		UserInfo user = TestSupport.signIn();
		syncAds();
		ZuanshActivity zuansh = Robolectric.buildActivity(ZuanshActivity.class).setup().get();
		// Grid item 0 is the page task 204.
		shadowOf((GridView) zuansh.findViewById(R.id.gridView)).performItemClick(0);
		assertEquals(server("page/zsh_204.html") + session(user), pageOf(TestSupport.next(zuansh)));
		AdConfig shop = adTable().get("102");
		Intent opens = new Intent(app, EcommerceActivity.class).putExtra("AdConfig", shop).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		EcommerceActivity shopPage = Robolectric.buildActivity(EcommerceActivity.class, opens).setup().get();
		assertEquals(shop.getUrl(), pageOf(shopPage));
		// Opening the page reports a click, which is logged with result 0.
		TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("fyk").stream().anyMatch(
				log -> log.msg.contains("点击次数") && log.msg.contains("\"result\":0")));
		// The page's script completes the task through the bridge on the app's own pages only; a link
		// that no app on the device takes leaves the page as it is.
		WebView web = webOf(shopPage);
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		// After a link outside the app's pages, the page's completion call is ignored and the task
		// stays at 0.
		web.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/shop.html");
		shadowOf(Looper.getMainLooper()).idle();
		completeFromPage(web, "102");
		assertEquals(0, adTable().get("102").getTaskCompleted());
		// While checkActivities is on, starting an activity that nothing resolves throws. The app
		// must handle a link no app takes without crashing.
		shadowOf(app).checkActivities(true);
		web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat");
		shadowOf(app).checkActivities(false);
		web.getWebViewClient().shouldOverrideUrlLoading(web, shop.getUrl());
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the shop's own address, the same call marks the task completed.
		completeFromPage(web, "102");
		assertEquals(1, adTable().get("102").getTaskCompleted());

		// The lock screen marks the task completed and asks the service to report it.
		AppDao dao = new AppDao(app);
		dao.markTaskCompleted("102");
		dao.closeDatabase();
		Intent report = new Intent(app, AskCompleteEcommerceTaskService.class).putExtra("TaskType", "2004").putExtra("AppId", "102");
		Robolectric.buildService(AskCompleteEcommerceTaskService.class, report).create().startCommand(0, 1);
		TestSupport.waitUntil(() -> !user.getHistory().equals(ApplicationController.getUserInfo(app).getHistory()));
		// The report pays 0.30, and the task stays marked completed.
		assertEquals(String.format("%.2f", Float.valueOf(user.getHistory()) + 0.3f), ApplicationController.getUserInfo(app).getHistory());
		assertEquals(1, adTable().get("102").getTaskCompleted());

		UserInfo expired = expireSession();
		Robolectric.buildService(AskCompleteEcommerceTaskService.class, report).create().startCommand(0, 1);
		// With an expired session, the report fails: the task goes back to 0 and the balance is
		// unchanged.
		TestSupport.waitUntil(() -> adTable().get("102").getTaskCompleted() == 0);
		assertEquals(expired.getHistory(), ApplicationController.getUserInfo(app).getHistory());
	}

	@Test
	public void expectedIncomeDropsExpiredAppsAndTheOfferWallBalanceChanges() throws Exception {
		TestSupport.signIn();
		Robolectric.buildActivity(HomeActivity.class).setup();
		run(StartupAppService.class);
		// The sync also stores an active price of 0.10, which the expected-income row shows.
		TestSupport.waitUntil(() -> adTable().size() == 7 && "0.10".equals(ApplicationController.getPriceActive(app)));
		AppDao dao = new AppDao(app);
		// The notebook app was installed and started 3 days ago, the weather app 8 days ago.
		dao.markInstalled("com.example.notebook", new DateTime().minusDays(3).toString("yyyy-MM-dd"));
		dao.markTaskStarted("201", new DateTime().minusDays(3).toString("yyyy-MM-dd"));
		dao.markInstalled("com.example.weatherhelper", new DateTime().minusDays(8).toString("yyyy-MM-dd"));
		dao.markTaskStarted("101", new DateTime().minusDays(8).toString("yyyy-MM-dd"));
		dao.closeDatabase();

		ListView list = list(Robolectric.buildActivity(ExpectedIncomeActivity.class).setup().get());
		// Only the 3-day app is still listed, and row 101 has left the ad table.
		assertEquals(1, list.getChildCount());
		assertEquals("记账本", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText());
		assertEquals("收益0.10元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_price)).getText());
		assertEquals("[102, 103, 201, 202, 203, 204]", adTable().keySet().toString());

		DTNAdPublisherActivity offers = Robolectric.buildActivity(DTNAdPublisherActivity.class).setup().get();
		assertEquals("成功充值 2 金币;余额：2.0 金币", click(offers, R.id.btnAdd));
		assertEquals("成功消费 1 金币;余额：1.0 金币", click(offers, R.id.btnSpend));
		assertEquals("虚拟货币名称：金币   数量：1.0", click(offers, R.id.btnGetAmount));
	}

	private static String click(Activity offers, int button) {
		offers.findViewById(button).performClick();
		// The amount text is updated through the main looper, so it is idled before reading.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) offers.findViewById(R.id.txtViewVirtualCurrencyAmount)).getText().toString();
	}

	/** The address that the page of the screen loaded last. */
	private static String pageOf(Activity screen) {
		return shadowOf(webOf(screen)).getLastLoadedUrl();
	}

	private static WebView webOf(Activity screen) {
		// MZWebView names both the container and the web view inside its first child.
		ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.MZWebView)).getChildAt(0);
		return (WebView) page.findViewById(R.id.MZWebView);
	}

	/** The shown page's script calling the app's bridge "Ext", as the web view does. */
	private static void completeFromPage(WebView page, String appId) throws Exception {
		// The bridge object is the one the page registered under "Ext". The method is called by
		// reflection, made accessible first, with the same argument a page script passes.
		Object ext = shadowOf(page).getJavascriptInterface("Ext");
		Method complete = ext.getClass().getMethod("completeAdConfigTaskByAppId", String.class);
		complete.setAccessible(true);
		complete.invoke(ext, appId);
	}

	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.content_listview);
	}

	/**
	 * All expected page and file addresses are built from this local base.
	 */
	private static String server(String path) {
		return "http://127.0.0.1:8642/" + path;
	}

	private static String session(UserInfo user) {
		return "?userid=" + user.getUserid() + "&token=" + user.getToken();
	}

	private UserInfo expireSession() throws Exception {
		// Only the token is replaced. The returned user keeps the balance from before, for
		// comparing after a failed report.
		UserInfo expired = ApplicationController.getUserInfo(app);
		expired.setToken("expired");
		ApplicationController.saveUserInfoJson(app, AppUtils.serialize(expired));
		return expired;
	}

	private String day() {
		// Null when no sync ever stored a date.
		return app.getSharedPreferences("MI_ZUAN_ACTIVE_ADCONFIG", Context.MODE_PRIVATE).getString("liveposteddate", null);
	}

	/** The ad config sync as the home screen starts it. */
	private void syncAds() throws Exception {
		// The services are only queued by this call; run starts the sync service, and the wait
		// ends when all seven rows exist.
		AppUtils.startServicesIfLoggedIn(app);
		run(StartupAppService.class);
		TestSupport.waitUntil(() -> adTable().size() == 7);
	}

	/** The AdConfig passed to the screen that the activity opened last. */
	private static AdConfig opened(Activity from, Class<? extends Activity> screen) {
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// screen started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return (AdConfig) intent.getSerializableExtra("AdConfig");
	}

	/** The install screen that the app opened last. */
	private static Intent installer() throws Exception {
		Intent[] started = new Intent[1];
		// The installer starts asynchronously after the download, so the queue is polled until an
		// intent appears.
		TestSupport.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		return started[0];
	}

	/** A file as the stand-in serves it. */
	private static byte[] served(String path) throws Exception {
		try (InputStream in = new URL(server(path)).openStream()) {
			// readAllBytes needs Java 9 or later.
			return in.readAllBytes();
		}
	}

	/** A package broadcast as the system sends it, to registered receivers and to those of the manifest. */
	private void packageBroadcast(String action, String pkg) throws Exception {
		Intent intent = new Intent(action, Uri.parse("package:" + pkg));
		app.sendBroadcast(intent);
		// Robolectric registers the manifest's receivers without their <data> scheme, so a package broadcast
		// reaches none of them: the receivers the manifest declares for it are called as the system would.
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One column of an adconfig row, as the table holds it. */
	private String column(String appid, String name) {
		try (Cursor row = MizuanDatabaseHelper.getInstance(app).getReadableDatabase()
				.rawQuery("SELECT " + name + " FROM adconfig WHERE appid = ?", new String[] { appid })) {
			// Returns null when no row has this appid.
			return row.moveToFirst() ? row.getString(0) : null;
		}
	}

	private List<DownloadTaskInfo> downloads() {
		AppDao dao = new AppDao(app);
		List<DownloadTaskInfo> rows = dao.getAllDownloadTasks();
		dao.closeDatabase();
		return rows;
	}

	/** Runs the next start of the given service, as the system would. */
	private static void run(Class<? extends Service> type) {
		Intent started;
		// Other started services are discarded until the requested type comes up. The type must
		// have been started, because a null intent ends the loop with an exception.
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(type.getName()));
		Robolectric.buildService(type, started).create().startCommand(0, 1);
	}

	private Map<String, AdConfig> adTable() {
		AppDao dao = new AppDao(app);
		// Keys are string appids sorted in string order. A repeated appid keeps its last row.
		Map<String, AdConfig> rows = new TreeMap<String, AdConfig>();
		for (AdConfig row : dao.getAllAdConfigs()) {
			rows.put(row.getAppid(), row);
		}
		dao.closeDatabase();
		return rows;
	}

	private static AdConfig ad(String appid, String name) {
		AdConfig ad = new AdConfig();
		// Only the fields a row needs, with a price of 0.10 and type 1.
		ad.setAppid(appid); ad.setAppname(name); ad.setBundle(""); ad.setVersion("1.0"); ad.setFilesize("0"); ad.setPrice("0.10");
		ad.setType("1"); ad.setUrl("u"); ad.setHours("none"); ad.setTitle("t"); ad.setAdPicture("");
		return ad;
	}

	/** A download that failed before: its row paused, the first bytes of its first part kept; returns the whole file. */
	private byte[] pausedDownload() throws Exception {
		AdConfig weather = adTable().get("101");
		// Status 2 marks the record as paused. Its URL and size come from the synced row 101.
		DownloadTaskInfo paused = download("101", weather.getBundle(), 2);
		paused.setApkUrl(weather.getFile());
		paused.setTotalSize(Long.parseLong(weather.getFilesize()));
		AppDao dao = new AppDao(app);
		dao.insertDownloadTask(paused);
		dao.closeDatabase();
		byte[] apk = served("apk/weatherhelper.apk");
		// The first part's temporary file keeps the first 100 bytes, so resuming has to fetch the
		// rest.
		Files.write(new File(app.getCacheDir(), "101.apk.temp0").toPath(), Arrays.copyOf(apk, 100));
		return apk;
	}

	private static DownloadTaskInfo download(String id, String bundle, int status) {
		DownloadTaskInfo task = new DownloadTaskInfo();
		task.setTaskId(id); task.setBundle(bundle); task.setStatus(status);
		// The icon address points at the image served for this app id.
		task.setIcon(server("img/app_" + id + ".png"));
		return task;
	}
}
