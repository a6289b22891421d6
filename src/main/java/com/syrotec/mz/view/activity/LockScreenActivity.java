/*
 * Shows a full-screen lock screen over the system keyguard with the date, cached weather and one
 * ad read from the local database, and turns the user's unlock gesture into an ad action. onCreate
 * sets things up in a fixed order: views are bound first, because the handlers, tick threads and
 * display methods all use them. showAdContent runs last because it needs the bound GlowPadView and
 * money labels. Two background threads post message codes 2 and 1 every four and five seconds
 * until onDestroy interrupts them. The chosen AdConfig survives recreation through the saved state
 * key "AdConfig", and handleAdType acts on its type string.
 */
package com.syrotec.mz.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.AskCompleteEcommerceTaskService;
import com.syrotec.mz.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.frakbot.glowpadbackport.GlowPadView;

import org.joda.time.DateTime;

public class LockScreenActivity extends Activity {
    Context context;
    GlowPadView glowPad;
    TextView moneyText;
    TextView rightMoneyText;
    /**
     * The ad shown on this screen: null until it is restored from saved state or picked by
     * showAdContent, and read by all the action methods below.
     */
    AdConfig adConfig = null;
    private RelativeLayout unlockLayout;
    private TextView dateText;
    private TextView dateTimeText;
    private Handler fourSecondHandler;
    private FourSecondTickThread fourSecondThread;
    private FiveSecondTickThread fiveSecondThread;
    private Handler fiveSecondHandler;
    private boolean firstLoad = false;
    private View stubView;
    private TextView cityText;
    private TextView pm25Button;
    private TextView weatherText;
    private TextView temperatureText;


    final Handler uiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        // On recreation the ad chosen earlier is restored, so showAdContent keeps showing it
        // instead of picking a new one and counting another play.
        if (savedInstanceState != null) {
            adConfig = (AdConfig) savedInstanceState.getSerializable("AdConfig");
        }

        // finish only schedules teardown, so the rest of onCreate still runs on this pass.
        if (!((ApplicationController) getApplicationContext()).isAllowLock()) {
            finish();
        }

        // These flags let the activity show over the keyguard and dismiss a non-secure keyguard
        // when it appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); //dismiss keyguard
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG); //system level+above lockscreen

        // Order matters here: the handlers must exist before the threads start, because each
        // thread sends its first message at once, and showAdContent needs the views bound above.
        bindViews();
        checkFirstLoad();
        createHandlers();
        startFourSecondThread();
        startFiveSecondThread();
        showWeatherInfo();
        updateDateTime();
        showAdContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with the calls in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LockScreenActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LockScreenActivity");
    }

    @Override
    protected void onDestroy() {
        // Interrupting the tick threads ends their loops, so no more messages reach the handlers
        // once the activity is gone.
        fourSecondThread.interrupt();
        fiveSecondThread.interrupt();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Log.e("Status", "onStop");
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps the current ad so a recreated screen shows the same one.
        savedInstanceState.putSerializable("AdConfig", adConfig);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        adConfig = (AdConfig) savedInstanceState.getSerializable("AdConfig");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed so they cannot leave the lock screen; other keys get
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) ||
                (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showAdContent() {
        postDailyActive();

        // An ad is picked only when none was restored. Ads for the current hour come first (at
        // 14:30 the key is "14"); if there are none, ads stored under "none" are the fallback.
        if (adConfig == null) {
            DateTime time = new DateTime();
            AppDao appDao = new AppDao(context);
            List<AdConfig> adConfigList = appDao.getAdConfigsByHours(time.toString("HH"));
            if (adConfigList.size() == 0) {
                adConfigList = appDao.getAdConfigsByHours("none");
            }
            if (adConfigList.size() > 0) {
                // Each fresh pick increments that ad's play count once; a restored ad is not
                // counted again.
                adConfig = adConfigList.get(0); //only the first ad returned will be used
                appDao.incrementPlayCount(adConfig.getAppid());
            }
            appDao.closeDatabase();
        }

        if (adConfig != null) {
            // A completed task blanks both price labels.
            if (adConfig.getTaskCompleted() == 1) {
                moneyText.setText("");
                rightMoneyText.setText("");
            } else {

                // The left label is set only when the price's integer part is nonzero: "0.5"
                // truncates to 0 and leaves it untouched, while "1.5" shows ￥1.5.
                if (Float.valueOf(adConfig.getPrice()).intValue() != 0) {
                    moneyText.setText(String.format("￥%s", adConfig.getPrice()));
                }

                // The right label shows the app-wide price truncated to an integer, so "2.8" shows
                // ￥2, and nothing is shown when that is 0.
                Float priceRight = Float.valueOf(ApplicationController.getPriceRight(context));
                if (priceRight.intValue() != 0) {
                    rightMoneyText.setText(String.format("￥%d", priceRight.intValue()));

                }
            }
            // The ad type chooses the icon of glow pad target 2; types 2, 5 and 6 share the
            // e-commerce icon, and any other type keeps the current icon.
            if (adConfig.getType().equals("1")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_download);
            } else if (adConfig.getType().equals("2")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_ecommerce);
            } else if (adConfig.getType().equals("3")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_share);
            } else if (adConfig.getType().equals("4")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_video);
            } else if (adConfig.getType().equals("5")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_ecommerce);
            } else if (adConfig.getType().equals("6")) {
                glowPad.changeTargetDrawables(context, 2, R.drawable.ic_lockscreen_ecommerce);
            }
            // A background image is used only when the path is non-empty and the file exists.
            if (!adConfig.getAdpicture().equals("")) {
                if (new File(adConfig.getAdpicture()).exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(adConfig.getAdpicture());
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        unlockLayout.setBackground(drawable);
                    } else {
                        unlockLayout.setBackgroundDrawable(drawable);
                    }
                }
            }
        } else {
            // With no ad there is nothing for the unlock gesture to act on, so the screen closes.
            finish();
        }
    }

    /**
     * isDailyActiveDone also stores today's date, so between this method and completeDailyTask the
     * daily counters are reset at most once per day.
     */
    private void postDailyActive() {
        if (!isDailyActiveDone()) {
            AppDao appDao = new AppDao(context);
            appDao.resetDailyCounters();
            appDao.closeDatabase();
        }
    }

    private void bindViews() {
        glowPad = ((GlowPadView) findViewById(R.id.incomingCallWidget));
        glowPad.setOnTriggerListener(new LockScreenGlowListener(this));
        dateText = (TextView) findViewById(R.id.unloackDateTv);
        dateTimeText = (TextView) findViewById(R.id.unloackDateTimeTv);
        unlockLayout = (RelativeLayout) findViewById(R.id.unloackRL);

        moneyText = (TextView) findViewById(R.id.unloackMoneyTv);
        rightMoneyText = (TextView) findViewById(R.id.unloackMoneyTv2);
        // The glow pad gets references to both price labels.
        glowPad.setUnloackMoneyTv(moneyText);
        glowPad.setUnloackMoneyTv2(rightMoneyText);

        stubView = findViewById(R.id.vs_first_load_lock_screen_stub);
        cityText = (TextView) findViewById(R.id.unloackWeatherInfoCityTv);
        pm25Button = (Button) findViewById(R.id.unloackWeatherInfoPM25Bt);
        weatherText = (TextView) findViewById(R.id.unloackWeatherInfoWeatherTv);
        temperatureText = (TextView) findViewById(R.id.unloackWeatherInfoTemperatureTv);


        findViewById(R.id.unloackWeatherInfoLl2).setOnClickListener(new LockScreenHotCityClickListener(this));
    }

    /**
     * The flag is true only when the preference is absent, and false is stored at once, so only
     * the first call ever reads true.
     */
    private void checkFirstLoad() {
        SharedPreferences settings = getSharedPreferences("first_load_lock_screen_pref", Context.MODE_PRIVATE);
        firstLoad = settings.getBoolean("isFirstIn", true);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }

    /**
     * Hands the ad to the detail screen and closes the lock screen; REORDER_TO_FRONT brings an
     * existing instance forward instead of stacking a new one.
     */
    private void openAppsDetail() {
        Intent intent = new Intent(context, AppsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AdConfig", adConfig);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);
        finish();
    }

    private void openEcommerce() {
        Intent intent = new Intent(context, EcommerceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AdConfig", adConfig);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);
        finish();
    }

    /**
     * The task is stored and reported only while the in-memory ad is not marked completed;
     * adConfig itself is not changed here.
     */
    final void completeTask(String taskType, String appId) {
        if (adConfig.getTaskCompleted() != 1) { //to check if the task has been completed
            AppDao appDao = new AppDao(context);
            appDao.markTaskCompleted(appId);
            appDao.closeDatabase();

            startTaskService(taskType);
        }
    }

    private void openVideo() {
    }

    /**
     * This changes adConfig's URL by appending the stored user's id and token, so "p" becomes
     * "p?userid=42&token=abc", before the ad goes to CustomerPageActivity.
     */
    private void openCustomerPage(UserInfo userInfo) {
        adConfig.setUrl(String.format("%s?userid=%s&token=%s", adConfig.getUrl(), userInfo.getUserid(), userInfo.getToken()));
        Intent intent = new Intent(context, CustomerPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AdConfig", adConfig);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);


        startActivity(intent);
        finish();
    }

    private void handleAdBundle(AdConfig adConfig) {
        // Only a bundle equal to the AdPublisher package, ignoring case, opens the offer wall; a
        // null or other bundle does nothing.
        if (adConfig.getBundle() != null) {
            if (adConfig.getBundle().equalsIgnoreCase("com.datouniao.AdPublisher")) { //datouniao
                showAppConnectOffers();
            }
        }
    }

    private void showAppConnectOffers() {
        String userInfoJson = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = null;
        try {
            // A failed deserialization is only printed and leaves userInfo null.
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // With no stored user there is no one to credit the offers to.
        if (userInfo == null) {
            return;
        }
        // The offers are tied to the stored user's id through the client user id.
        AppConfig appConfig = new AppConfig();
        appConfig.setClientUserID(userInfo.getUserid());
        appConfig.setAppID("YOUR_APPCONNECT_APP_ID");
        appConfig.setSecretKey("YOUR_APPCONNECT_SECRET_KEY");
        appConfig.setCtx(context);
        AppConnect appConnect = AppConnect.getInstance(appConfig);
        appConnect.ShowAdsOffers();
    }

    /**
     * Works like postDailyActive followed by completeTask, but always reports task type "2005".
     */
    private void completeDailyTask(String appId) {
        if (!isDailyActiveDone()) {
            AppDao appDao = new AppDao(context);
            appDao.resetDailyCounters();
            appDao.closeDatabase();
        }

        if (adConfig.getTaskCompleted() != 1) {
            AppDao appDao = new AppDao(context);
            appDao.markTaskCompleted(appId);
            appDao.closeDatabase();

            startTaskService("2005");
        }
    }

    private void startTaskService(String taskType) {
        Intent intent = new Intent(context, AskCompleteEcommerceTaskService.class);
        intent.putExtra("TaskType", taskType);
        // The service always gets the current ad's id, whatever appId the caller wrote to the
        // database.
        intent.putExtra("AppId", adConfig.getAppid());
        startService(intent);
    }

    final void handleAdType() {
        String userInfoJson = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = null;
        try {
            // Failures are only printed, which leaves userInfo null; only type 5 depends on it.
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Types 1 and 2 act only when the ad has a non-empty URL. Type 2 records its task before
        // opening the shop page, and type 3 records the daily task and shares the app without
        // closing the lock screen.
        if (adConfig.getType().equals("1")) {
            if (!adConfig.getUrl().equals("")) {
                openAppsDetail();
            }
        } else if (adConfig.getType().equals("2")) {
            if (!adConfig.getUrl().equals("")) {
                completeTask("2004", adConfig.getAppid());
                openEcommerce();
            }
        } else if (adConfig.getType().equals("4")) {
            if (!adConfig.getUrl().equals("")) {
                openVideo();
            }
        } else if (adConfig.getType().equals("3")) {
            completeDailyTask(adConfig.getAppid()); //to complete daily active task
            AppUtils.shareApp(context);
        } else if (adConfig.getType().equals("5")) {
            // The page's url carries the stored user's id and token, so it needs a stored user.
            if (userInfo != null) {
                openCustomerPage(userInfo);
            }
        } else if (adConfig.getType().equals("6")) {
            handleAdBundle(adConfig);
        }
    }

    private void createHandlers() {
        fourSecondHandler = new LockScreenHandler(this);
        fiveSecondHandler = new FiveSecondTickHandler(this);
    }

    private void startFourSecondThread() {
        fourSecondThread = new FourSecondTickThread();
        fourSecondThread.start();
    }

    private void startFiveSecondThread() {
        fiveSecondThread = new FiveSecondTickThread();
        fiveSecondThread.start();
    }

    /**
     * Month and day use 月/日 markers followed by the default locale's short weekday, and the time
     * uses 24-hour HH:mm, so 8:05 pm shows "20:05".
     */
    final void updateDateTime() {
        DateTime time = new DateTime();
        dateText.setText(time.toString("MM月dd日 E"));
        dateTimeText.setText(time.toString("HH:mm"));
    }

    private void showWeatherInfo() {
        // The weather values are read from multi-process preferences; a missing key shows as an
        // empty label.
        SharedPreferences preferences = context.getSharedPreferences("WEATHER_INFO", Context.MODE_MULTI_PROCESS);
        String weather = preferences.getString("weather", "");
        String pm25 = preferences.getString("pm25", "");
        String city = preferences.getString("city", "");
        String temperature = preferences.getString("temperature", "");

        cityText.setText(city);
        showPm25(pm25);
        weatherText.setText(weather);
        temperatureText.setText(temperature);
    }

    /**
     * Parses the value and picks a label and icon by band. For example 75 falls in the second band
     * and gives "75 良" with pm_02, while 320 gives the last band. Text that is not a number is
     * only printed and leaves the button unchanged.
     */
    private void showPm25(String pm25) {
        try {
        int pm25Value = Integer.parseInt(pm25);
            String text = "";
            Drawable iconDrawable;
            if (pm25Value < 51) {
                text = String.format("%d  优", pm25Value);
                iconDrawable =  this.getResources().getDrawable(R.drawable.pm_01);
            } else if (pm25Value<101) {
                text = String.format("%d 良", pm25Value);
                iconDrawable = this.getResources().getDrawable(R.drawable.pm_02);
            } else if (pm25Value<151) {
                text = String.format("%d 轻度污染", pm25Value);
                iconDrawable = this.getResources().getDrawable(R.drawable.pm_03);
            } else if (pm25Value<201) {
                text = String.format("%d 中度污染", pm25Value);
                iconDrawable = this.getResources().getDrawable(R.drawable.pm_04);
            } else if (pm25Value<301) {
                text = String.format("%d 重度污染", pm25Value);
                iconDrawable = this.getResources().getDrawable(R.drawable.pm_05);
            } else {
                text = String.format("%d 严重污染", pm25Value);
                iconDrawable = this.getResources().getDrawable(R.drawable.pm_06);
            }
            pm25Button.setText(text);

            // The bounds must be set before setCompoundDrawables, or the icon is drawn with no
            // size.
            iconDrawable.setBounds(0, 0,iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            pm25Button.setCompoundDrawables(iconDrawable, null, null, null);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns true only if today's yyyy-MM-dd was already stored. Otherwise it stores today and
     * returns false, so the first call each day gets false and every later call that day gets
     * true.
     */
    private boolean isDailyActiveDone() {
        boolean isDailyActiveDone = false;
        SharedPreferences preferences = context.getSharedPreferences("MI_ZUAN_ACTIVE_COMPLETE_TASK", Context.MODE_PRIVATE);
        String livePostedDate = preferences.getString("liveposteddate", "");
        DateTime time = new DateTime();
        String today = time.toString("yyyy-MM-dd");

        if (livePostedDate.equalsIgnoreCase(today)) {
            isDailyActiveDone = true;
        } else {
            preferences.edit().putString("liveposteddate", today).commit();
        }
        return isDailyActiveDone;
    }

    /**
     * Sends code 2 to fourSecondHandler at once and then every 4 seconds; an interrupt during
     * sleep ends the loop through the caught exception.
     */
    private class FourSecondTickThread extends Thread {
        @Override
        public void run() {
            try {
                while (!Thread.interrupted()) {
                    Message message = Message.obtain();
                    message.what = 2;
                    fourSecondHandler.sendMessage(message);
                    Thread.sleep(4000);
                }
            } catch (InterruptedException e) {
            }
            System.out.println("ATask.run() interrupted!");
        }
    }

    /**
     * Same pattern with code 1 to fiveSecondHandler every 5 seconds.
     */
    private class FiveSecondTickThread extends Thread {
        @Override
        public void run() {
            try {
                while (!Thread.interrupted()) {
                    Message message = Message.obtain();
                    message.what = 1;
                    fiveSecondHandler.sendMessage(message);
                    Thread.sleep(5000);
                }
            } catch (InterruptedException e) {
            }
            System.out.println("ATask.run() interrupted!");
        }
    }

}
