/*
 * Drives the lock screen end to end under Robolectric: helpers sign a user in and reach home,
 * store ad configs through AppDao, send the screen-off broadcast and build whatever
 * LockScreenActivity it started, then drag the glow pad to unlock or to open the ad. Started
 * services and activities are read from the shadow application's queues. Each helper first idles
 * the main looper and discards the entries it does not look for. A service under test is then run
 * by hand from the intent it was started with. Weather checks read the WEATHER_INFO preferences
 * and the next lock screen's text views.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.dao.MizuanDatabaseHelper;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.AskCompleteEcommerceTaskService;
import com.syrotec.mz.service.LockScreenService;
import com.syrotec.mz.service.WeatherService;
import com.syrotec.mz.view.activity.AppsDetailActivity;
import com.syrotec.mz.view.activity.CustomerPageActivity;
import com.syrotec.mz.view.activity.DiDiTaxiActivity;
import com.syrotec.mz.view.activity.EcommerceActivity;
import com.syrotec.mz.view.activity.HotCityActivity;
import com.syrotec.mz.view.activity.LoadActivity;
import com.syrotec.mz.view.activity.LockScreenActivity;
import com.syrotec.mz.view.activity.SearchCityActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The lock screen, its start on screen off and after boot, the weather it shows, the taxi page. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobsTest {

	/**
	 * Stored as every ad's url; the page ad test expects the signed-in user's id and token
	 * appended to it as query parameters.
	 */
	private static final String PAGE = "http://127.0.0.1:8642/page/shop_102.html";

	@Test
	public void screenOffOpensTheLockScreenOutsideCallsWhileAllowedAndBootOpensItWithTheWeather() throws Exception {
		home();
		store("900", "2", "0.50", "none", "");
		// While calls are idle and locking is allowed, the screen-off receiver starts the lock
		// screen and it stays open.
		assertFalse(screenOff().isFinishing());
		app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_OFFHOOK));
		// With a call off hook, screen off starts no lock screen at all, so screenOff returns
		// null.
		assertNull(screenOff());
		app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_IDLE));
		((ApplicationController) app()).setAllowLock(app(), false);
		// With locking disallowed, a lock screen is still started, but it finishes itself at once.
		assertTrue(screenOff().isFinishing());

		// A connectivity change only starts LockScreenService; the boot broadcast below also opens
		// the lock screen and starts WeatherService.
		system("android.net.conn.CONNECTIVITY_CHANGE");
		assertNotNull(started(LockScreenService.class));
		system(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(LockScreenActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(started(WeatherService.class));

		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
		// The service's private timer field is read by reflection so the test can see what destroy
		// does to it.
		Timer checks = ReflectionHelpers.getField(service.get(), "timer");
		service.destroy();
		// java.util.Timer throws IllegalStateException from schedule once cancelled, so this
		// proves destroy cancelled the timer.
		assertThrows(IllegalStateException.class, () -> checks.schedule(new TimerTask() { // its checks end with it
			public void run() {
			}
		}, 0));
	}

	@Test
	public void lockScreenShowsTheTimeAndTheAdOfTheHourAndUnlockingReportsItsTaskOncePerDay() throws Exception {
		home();
		// Hours set to the current two-digit hour make 901 the ad of this hour, so its price, not
		// 902's, is the one shown.
		store("901", "2", "1.50", new DateTime().toString("HH"), "");
		store("902", "1", "3.00", "none", "");
		new AppDao(app()).markTaskCompleted("901"); // done on an earlier day: the day's first lock screen resets it
		LockScreenActivity lock = screenOff();
		TextView time = lock.findViewById(R.id.unloackDateTimeTv);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(text(lock, R.id.unloackDateTv).matches("\\d\\d月\\d\\d日 .+"));
		assertEquals("￥1.50", text(lock, R.id.unloackMoneyTv));
		// Clearing the time lets the wait below prove that a later tick of the clock writes it
		// again.
		time.setText("");
		TestSupport.waitUntil(() -> time.length() > 0); // the five-second tick
		// Dragging right unlocks; this first unlock of the day reports the hour's ad task.
		drag(lock, 1);
		assertTrue(lock.isFinishing());
		Intent report = started(AskCompleteEcommerceTaskService.class);
		assertEquals("2003", report.getStringExtra("TaskType"));
		assertEquals("901", report.getStringExtra("AppId"));
		// One play, and the task marked completed again after the day's first lock screen cleared
		// the earlier mark.
		assertEquals("1,1", row("901"));
		float cash = Float.valueOf(ApplicationController.getUserInfo(app()).getCash());
		// The report is run by hand; the wait polls until the stored cash grows, then the assert
		// pins the credit at 0.02 within a float tolerance.
		Robolectric.buildService(AskCompleteEcommerceTaskService.class, report).create().startCommand(0, 1);
		TestSupport.waitUntil(() -> Float.valueOf(ApplicationController.getUserInfo(app()).getCash()) > cash);
		assertEquals(cash + 0.02f, Float.valueOf(ApplicationController.getUserInfo(app()).getCash()), 0.001f);

		// A second lock screen on the same day shows no money and sends no report, while the play
		// count still rises to 2.
		lock = screenOff();
		assertEquals("", text(lock, R.id.unloackMoneyTv));
		drag(lock, 1);
		assertTrue(lock.isFinishing());
		assertNull(started(AskCompleteEcommerceTaskService.class));
		assertEquals("2,1", row("901"));
	}

	@Test
	public void theAdTargetOpensTheScreenOfTheAdsType() throws Exception {
		UserInfo user = home();
		// Type 1 opens AppsDetailActivity carrying the ad config; its appid is 91 followed by the
		// type, here 911.
		LockScreenActivity lock = adDragged("1", "");
		assertEquals("911", ((AdConfig) opened(lock, AppsDetailActivity.class).getSerializableExtra("AdConfig")).getAppid());

		lock = adDragged("2", "");
		// Types 2 and 3 also start the task report service, each with its own task type, and mark
		// the row completed on its first play.
		assertEquals("2004", started(AskCompleteEcommerceTaskService.class).getStringExtra("TaskType"));
		opened(lock, EcommerceActivity.class);
		assertEquals("1,1", row("912"));

		lock = adDragged("3", "");
		assertEquals("2005", started(AskCompleteEcommerceTaskService.class).getStringExtra("TaskType"));
		// Type 3 opens a system chooser instead of one of the app's screens.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(lock).getNextStartedActivity().getAction());
		assertEquals("1,1", row("913"));

		lock = adDragged("5", "");
		// Type 5's page url gets the signed-in user's id and token appended as query parameters.
		assertEquals(PAGE + "?userid=" + user.getUserid() + "&token=" + user.getToken(),
				((AdConfig) opened(lock, CustomerPageActivity.class).getSerializableExtra("AdConfig")).getUrl());

		lock = adDragged("6", "com.datouniao.AdPublisher");
		// Type 6 with that bundle writes a first log line under the AdPublisher tag, ending with
		// the user id.
		assertTrue(ShadowLog.getLogsForTag("AdPublisher").get(0).msg.endsWith(user.getUserid()));

		// logged out in the settings: the page and the offers have no user to go with, the lock screen stays
		ApplicationController.saveUserInfoJson(app(), "");
		for (String[] ad : new String[][] { { "5", "" }, { "6", "com.datouniao.AdPublisher" } }) {
			lock = adDragged(ad[0], ad[1]);
			assertNull(shadowOf(lock).getNextStartedActivity());
			assertFalse(lock.isFinishing());
		}
		// Still one line, so neither logged-out type 6 drag wrote another.
		assertEquals(1, ShadowLog.getLogsForTag("AdPublisher").size());
	}

	@Test
	public void aHotCityPickedFromTheLockScreenBringsItsWeatherToTheLockScreen() throws Exception {
		home();
		store("921", "2", "0.50", "none", "");
		LockScreenActivity lock = screenOff();
		// Tapping the weather block closes the lock screen and opens the hot city list.
		lock.findViewById(R.id.unloackWeatherInfoLl2).performClick();
		assertTrue(lock.isFinishing());
		HotCityActivity hot = TestSupport.next(lock);
		LinearLayout cities = hot.findViewById(R.id.hot_city_grid);
		// The 24 hot cities are children of one LinearLayout; the weather check below shows that
		// the first is Beijing.
		assertEquals(24, cities.getChildCount());
		cities.getChildAt(0).findViewById(R.id.tv_city).performClick();
		assertTrue(hot.isFinishing());
		assertWeatherShown("北京", "晴", "12℃~24℃", "82 良");
	}

	@Test
	public void aCitySearchedByTheTextTypedIsPickedTheSameWay() throws Exception {
		home();
		HotCityActivity hot = Robolectric.buildActivity(HotCityActivity.class).setup().get();
		// Latin letters typed in the hot city field, then a search, open SearchCityActivity, whose
		// list puts Hangzhou first for them.
		search(hot.findViewById(R.id.hot_city_keyword_et), "hang");
		SearchCityActivity search = TestSupport.next(hot);
		ListView list = search.findViewById(R.id.city_listview);
		EditText keyword = search.findViewById(R.id.city_keyword_et);
		assertEquals("杭州", list.getAdapter().getItem(0));
		// An empty keyword only raises a toast; a name with no match shows the nothing layout
		// instead.
		search(keyword, "");
		assertEquals("请输入城市名称", ShadowToast.getTextOfLatestToast());
		search(keyword, "无此城");
		assertEquals(View.VISIBLE, search.findViewById(R.id.nothing_layout).getVisibility());
		search(keyword, "州");
		// The shadow list view fills in its rows so the count and the first item can be read: ten
		// cities contain that character, and Guangzhou comes first.
		shadowOf(list).populateItems();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("广州", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		assertTrue(search.isFinishing());
		assertWeatherShown("广州", "雷阵雨", "25℃~32℃", "40  优");
	}

	@Test
	public void taxiPageOpensWithTheBrowsersLocationAllowed() throws Exception {
		DiDiTaxiActivity taxi = Robolectric.buildActivity(DiDiTaxiActivity.class).setup().get();
		// The id MZWebView is used twice: the outer view holds a group whose descendant with the
		// same id is the WebView.
		WebView page = ((ViewGroup) ((ViewGroup) taxi.findViewById(R.id.MZWebView)).getChildAt(0)).findViewById(R.id.MZWebView);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("city=深圳"));
		assertTrue(page.getSettings().getJavaScriptEnabled() && page.getSettings().getDomStorageEnabled());
		TestSupport.Recorder permission = new TestSupport.Recorder();
		// A Recorder plays the callback; GeolocationPermissions.Callback.invoke takes origin,
		// allow and retain, so argument 1 is the allow flag.
		page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://webapp.diditaxi.com.cn", permission.as(GeolocationPermissions.Callback.class));
		assertEquals(true, permission.calls.get("invoke")[1]);
		page.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", permission.as(GeolocationPermissions.Callback.class));
		assertEquals(false, permission.calls.get("invoke")[1]); // a page of another origin gets no location
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A signed-in user reaches home from the launcher; the lock-screen service that home started runs. */
	private static UserInfo home() throws Exception {
		UserInfo user = TestSupport.signIn();
		// Clearing the first-start flag sends LoadActivity past the guide.
		app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		// Two next calls follow LoadActivity to login, and login to home.
		TestSupport.next(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
		// Waits until home's request has stored the price rights before the service home started
		// is run.
		TestSupport.waitUntil(() -> !ApplicationController.getPriceRight(app()).isEmpty());
		// The service is built from the intent home started, because Robolectric records service
		// starts but does not run the services.
		Robolectric.buildService(LockScreenService.class, started(LockScreenService.class)).create().startCommand(0, 1);
		// Ads a sync may already have stored are deleted, so each test sees only the ones it
		// stores.
		new AppDao(app()).deleteAllAdConfigs();
		// Drains every other recorded service start so that started() later sees only new ones.
		while (shadowOf(app()).getNextStartedService() != null) {
		}
		return user;
	}

	/** An ad config as the ad sync stores it. */
	private static void store(String appid, String type, String price, String hours, String bundle) {
		// Gson reads the lenient single-quoted JSON into an AdConfig with an empty adpicture and
		// PAGE as its url.
		new AppDao(app()).insertAdConfig(new Gson().fromJson(String.format("{appid:'%s',appname:'测试',version:'1',type:'%s',"
				+ "price:'%s',hours:'%s',url:'%s',bundle:'%s',adpicture:'',title:'t'}", appid, type, price, hours, PAGE, bundle),
				AdConfig.class));
	}

	/** The lock screen for the only stored ad, of that type, dragged to its ad target. */
	private static LockScreenActivity adDragged(String type, String bundle) throws Exception {
		// Deleting first leaves this ad as the only stored one; its appid is 91 followed by the
		// type.
		new AppDao(app()).deleteAllAdConfigs();
		store("91" + type, type, "0.50", "none", bundle);
		LockScreenActivity lock = screenOff();
		drag(lock, -1);
		return lock;
	}

	/** A drag on the glow pad from its centre to the right (1: unlock) or to the left (-1: the ad). */
	private static void drag(LockScreenActivity lock, int side) {
		View pad = lock.findViewById(R.id.incomingCallWidget);
		// The drag starts at the pad's centre and the up lands 90 percent of the half-width to one
		// side, e.g. a 200-pixel-wide pad goes from x 100 to 190 or to 10.
		float x = pad.getWidth() / 2f, y = pad.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x + side * x * 0.9f, y, 0));
		// Idling the main looper runs what the release posted, such as the finish and the starts
		// the tests read next.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the lock screen started, which must be of that class; the lock screen closes. */
	private static Intent opened(Activity lock, Class<?> screen) {
		Intent intent = shadowOf(lock).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertTrue(lock.isFinishing());
		return intent;
	}

	/** The weather service that a city pick started fetches the city's weather; the next lock screen shows it. */
	private static void assertWeatherShown(String city, String weather, String temperature, String pm25) throws Exception {
		SharedPreferences prefs = app().getSharedPreferences("WEATHER_INFO", Context.MODE_PRIVATE);
		assertEquals(city, prefs.getString("city", ""));
		// The pick itself stores the city and toasts it before any weather is fetched.
		assertEquals("您选择了" + city, ShadowToast.getTextOfLatestToast());
		// WeatherService runs from the intent the pick started; the wait ends when its answer is
		// in the preferences.
		Robolectric.buildService(WeatherService.class, started(WeatherService.class)).create().startCommand(0, 1);
		TestSupport.waitUntil(() -> weather.equals(prefs.getString("weather", "")));
		LockScreenActivity lock = screenOff();
		assertEquals(city, text(lock, R.id.unloackWeatherInfoCityTv));
		assertEquals(weather, text(lock, R.id.unloackWeatherInfoWeatherTv));
		assertEquals(temperature, text(lock, R.id.unloackWeatherInfoTemperatureTv));
		assertEquals(pm25, text(lock, R.id.unloackWeatherInfoPM25Bt));
	}

	/** Types the text in the search field and taps the search button beside it. */
	private static void search(EditText field, String text) {
		// The search button is read as child index 1 of the field's parent.
		field.setText(text);
		((ViewGroup) field.getParent()).getChildAt(1).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** playCount and taskCompleted of the ad's row. */
	private static String row(String appid) {
		Cursor c = MizuanDatabaseHelper.getInstance(app()).getReadableDatabase()
				.rawQuery("SELECT playCount, taskCompleted FROM adconfig WHERE appid=?", new String[] { appid });
		// The appid must have a stored row, since the cursor is read right after moveToFirst.
		c.moveToFirst();
		String row = c.getInt(0) + "," + c.getInt(1);
		c.close();
		return row;
	}

	/** A system broadcast, delivered to the manifest's receivers for it. */
	private static void system(String action) throws Exception {
		app().sendBroadcast(new Intent(action));
		// Idling delivers the broadcast to the registered receivers before the caller checks what
		// they did.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next started intent of that service, dropping the others (null when none). */
	private static Intent started(Class<?> service) {
		// Idle first so starts posted to the main looper are recorded before the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Each call pops one start from the queue, so starts of other services that come before
		// the match are lost.
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
			if (i.getComponent().getClassName().equals(service.getName())) {
				return i;
			}
		}
		return null;
	}

	/** The screen goes off as the system says it; the lock screen this opens, shown (null when none). */
	private static LockScreenActivity screenOff() {
		// Older activity starts are drained so the start read below can only come from this
		// broadcast.
		while (shadowOf(app()).getNextStartedActivity() != null) {
		}
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(app()).getNextStartedActivity();
		// The lock screen is built from the started intent so it sees the extras the receiver put
		// in.
		return shown == null ? null : Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
	}
}
