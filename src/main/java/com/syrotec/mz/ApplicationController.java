/*
 * Android application subclass that, when the process starts, gathers device, SIM, network and
 * storage details into fields, configures the shared image loader and a location client, and loads
 * the lock preference. Static helpers read and write small settings, each kept in its own
 * SharedPreferences file: the user info string, the earnings reset date, a Wi-Fi-only flag, profit
 * prices and an advertisement string. addEarnings ties several of these together. It loads the
 * user info, updates the totals, asks checkDailyReset whether the day changed, and saves the
 * result. The inner listener writes latitude, longitude and located on the application instance
 * when it accepts a fix.
 */
package com.syrotec.mz;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrotec.mz.net.NetHelper;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;

public class ApplicationController extends Application {

	private String userName = "";
	private String userToken = "";
	private String extraInfo = "";
	private String extraInfo2 = "";
	private String deviceId = "";// IMEI
	private String subscriberId = "";// IMSI
	private String macAddress = "";// WIFImac地址
	private String extraInfo3 = "";
	private String model = "";// 获取手机型号
	private String device = "";
	private String extraInfo4 = "";
	private String displayVersion = "";// 获取系统的版本号
	private String country = "";
	private String language = "";
	private String extraInfo5 = "";
	private String serialNumber = "";// Devices Serial Number
	private String simSerialNumber = "";// Sim Card Serial Number
	private String osVersion = "";// android 版本
	private long internalTotal = 0;// 设备内存总大小
	private long internalFree = 0;// 设备内存已用大小
	private long externalTotal = 0;// 设备外存总大小
	private long externalFree = 0;// 设备外存已用大小
	private String manufacturer = "";
	private String screenResolution = "";
	private String basebandVersion = "";
	private String androidId = "";
	private String phoneNumber = "";

	private boolean isReady = false;
	private List<Advertisement> advertisements = new ArrayList<Advertisement>();

	private NetHelper helper;
	public ImageLoader imageLoader;
	public LocationClient locationClient;
	public LocationListener locationListener;
	/**
	 * Fallback coordinates reported until the listener accepts a fix; located stays false until
	 * then.
	 */
	public double latitude = 22.530814;
	public double longitude = 114.024402;
	public boolean located = false;
	/**
	 * Loaded at the end of onCreate, and true when nothing has been stored.
	 */
	public boolean allowLock;

	@Override
	public void onTerminate() {
		Log.i("MyAndroid", "MyApp onTerminate");
		super.onTerminate();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JodaTimeAndroid.init(this); // App的Context对象
		imageLoader = ImageLoader.getInstance();
		helper = NetHelper.getInstance(this);
	
		// Runs first, so the getters below have values as soon as onCreate returns.
		collectDeviceInfo(this);
		// Configures the singleton already fetched into imageLoader; it cannot display images
		// until init has run.
		initImageLoader(getApplicationContext());
		// The client must exist before the listener is registered and before initLocation, which
		// sets options on it.
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationListener();
		locationClient.registerLocationListener(locationListener);
		initLocation();
	
		loadAllowLock(this);
	}

	@TargetApi(18)
	public void collectDeviceInfo(Context c) {
		// Phone IMEI
		TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(c.TELEPHONY_SERVICE);
		// TelephonyManager getters may return null; each such field is normalized to an empty
		// string further down.
		deviceId = telephonyManager.getDeviceId();

		// IMSI
		subscriberId = telephonyManager.getSubscriberId();
		// SIM Serial Number
		simSerialNumber = telephonyManager.getSimSerialNumber();

		// MAC
		WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		// A null manager or null connection info leaves macAddress at its prior value.
		WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			macAddress = wifiInfo.getMacAddress();
		}

		// OS Version(system)
		osVersion = Build.VERSION.RELEASE;
		// Manufacturer
		manufacturer = Build.MANUFACTURER;
		// Model
		model = Build.MODEL;
		// Device
		device = Build.DEVICE;
		// Display Version
		displayVersion = Build.DISPLAY;
		// Country
		country = Locale.getDefault().getCountry();
		// Language
		language = Locale.getDefault().getLanguage();
		// Serial Number
		serialNumber = readSerialNumber();
		// Screen Resolution
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		// Height comes first, e.g. a 1080x1920 portrait screen yields "1920*1080".
		screenResolution = Integer.toString(dm.heightPixels) + "*" + Integer.toString(dm.widthPixels);

		// File manage
		File pathFile;
		long blockSize, totalBlocks, availableBlocks;

		StatFs stat;

		String sDcString = android.os.Environment.getExternalStorageState();
		// Parses the string SDK field to choose between the int and long StatFs getters.
		int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);

		// External sizes update only when storage is mounted; otherwise they keep their previous
		// values, which are 0 on the first call.
		if (sDcString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File pathFileFile = android.os.Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(pathFileFile.getPath());

			// Below API 18 only the int-returning StatFs getters exist; the long versions avoid
			// overflow on large volumes.
			if (sdkVersion < 18) {
				blockSize = statfs.getBlockSize();
				totalBlocks = statfs.getBlockCount();
				availableBlocks = statfs.getAvailableBlocks();
				// availableBlocks now counts used blocks, so externalFree below holds used
				// megabytes.
				availableBlocks = totalBlocks - availableBlocks;
			} else {
				blockSize = statfs.getBlockSizeLong();
				totalBlocks = statfs.getBlockCountLong();
				availableBlocks = statfs.getAvailableBlocksLong();
				availableBlocks = totalBlocks - availableBlocks;
			}

			// Converts bytes to MB with integer division, e.g. 4096-byte blocks × 2,621,440 blocks
			// = 10,737,418,240 bytes = 10240 MB.
			externalTotal = totalBlocks * blockSize / 1024 / 1024;// MB
			externalFree = availableBlocks * blockSize / 1024 / 1024;// MB
		}

		// The internal data partition is measured on every call, using the same used-block
		// arithmetic.
		pathFile = android.os.Environment.getDataDirectory();
		stat = new StatFs(pathFile.getPath());

		if (sdkVersion < 18) {
			blockSize = stat.getBlockSize();
			totalBlocks = stat.getBlockCount();
			availableBlocks = stat.getAvailableBlocks();
			availableBlocks = totalBlocks - availableBlocks;
		} else {
			blockSize = stat.getBlockSizeLong();
			totalBlocks = stat.getBlockCountLong();
			availableBlocks = stat.getAvailableBlocksLong();
			availableBlocks = totalBlocks - availableBlocks;
		}

		internalTotal = totalBlocks * blockSize / 1024 / 1024;// MB
		internalFree = availableBlocks * blockSize / 1024 / 1024;// MB

		// Replaces nulls with empty strings so the getters return non-null values; fields assigned
		// after this block are not covered.
		if (deviceId == null)
			deviceId = "";
		if (subscriberId == null)
			subscriberId = "";
		if (simSerialNumber == null)
			simSerialNumber = "";
		if (macAddress == null)
			macAddress = "";
		if (serialNumber == null)
			serialNumber = "";
		if (osVersion == null)
			osVersion = "";
		if (manufacturer == null)
			manufacturer = "";
		if (model == null)
			model = "";
		if (device == null)
			device = "";
		if (extraInfo4 == null)
			extraInfo4 = "";
		if (displayVersion == null)
			displayVersion = "";
		if (country == null)
			country = "";
		if (language == null)
			language = "";
		if (screenResolution == null)
			screenResolution = "";

		basebandVersion = readBasebandVersion();
		androidId = readAndroidId(c);
		// phoneNumber is set only for a non-empty line number and drops its first three
		// characters, so "12345678901234" becomes "45678901234".
		String pNumber = telephonyManager.getLine1Number();
		if (!TextUtils.isEmpty(pNumber)) {
			// skip the first three characters
			phoneNumber = pNumber.substring(3, pNumber.length());
		}
	}

	/**
	 * Configures the global ImageLoader with memory and disk caching by default and one cached
	 * size per image in memory. It also sets MD5-hashed disk file names, a 50 MB disk cache, LIFO
	 * order so the newest requests load first, and worker threads at priority 3 (normal 5 minus
	 * 2).
	 */
	public static void initImageLoader(Context context) {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public static String getUserInfoJson(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return sharedPreferences.getString("userInfo", "");
	}

	/**
	 * Returns whatever AppUtils.deserialize yields for the stored string. On IOException or
	 * ClassNotFoundException it returns the fresh UserInfo instead.
	 */
	public static UserInfo getUserInfo(Context context) {
		String userInfoJson = getUserInfoJson(context);
		UserInfo reObj = new UserInfo();
		try {
			reObj = (UserInfo) AppUtils.deserialize(userInfoJson, reObj);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return reObj;

	}

	/**
	 * commit writes synchronously, so a following getUserInfoJson sees the new value.
	 */
	public static void saveUserInfoJson(Context context, String json) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("userInfo", json);
		editor.commit();
	}

	/**
	 * Adds money to history and cash and formats each to two decimals, e.g. history "10.50" plus
	 * "2.25" gives "12.75". checkDailyReset runs on every call and may store today's date as a
	 * side effect. When it reports a new day, today is replaced by money rather than added to,
	 * which starts the day's total again. A serialization failure leaves the stored value
	 * unchanged.
	 */
	public static void addEarnings(Context context, String money) {
		UserInfo reObj = getUserInfo(context);
		reObj.setHistory(String.format("%.2f",
				Float.valueOf(Float.valueOf(reObj.getHistory()) + Float.valueOf(money))));
		reObj.setCash(String.format("%.2f", Float.valueOf(Float.valueOf(reObj.getCash())
				+ Float.valueOf(money))));
		if (checkDailyReset(context)) {
			if (reObj.getToday() == null)
				reObj.setToday("0");
			reObj.setToday(String.format("%.2f",
					Float.valueOf(Float.valueOf(reObj.getToday()) + Float.valueOf(money))));
		} else {
			reObj.setToday(String.format("%.2f", Float.valueOf(money)));
		}
		try {
			saveUserInfoJson(context, AppUtils.serialize(reObj));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false only when a non-empty saved date differs from today, and then stores today's
	 * date. Returns true when the saved date is today or none has been saved, and stores today's
	 * date when none has been saved.
	 */
	public static boolean checkDailyReset(final Context context) {
		// Stays false only in the branch where a different, non-empty date was saved.
		boolean result = false;
		String moneyInfodateString = "yyyy-MM-dd";
		final SharedPreferences mPreferences = context.getSharedPreferences("TodayMoneyResetedDate",
				Context.MODE_PRIVATE);
		final String savedDate = mPreferences.getString("TodayMoneyResetedDate", "");
		// Formatted as yyyy-MM-dd in the default time zone, so equal strings mean the same
		// calendar day.
		final String currentDate = (new DateTime()).toString(moneyInfodateString);
		if (!savedDate.equalsIgnoreCase(currentDate) && !savedDate.equals("")) {
			final SharedPreferences.Editor ed = mPreferences.edit();
			ed.putString("TodayMoneyResetedDate", currentDate);
			ed.commit();
		} else {
			result = true;
			if (savedDate.equals("")) {
				mPreferences.edit().putString("TodayMoneyResetedDate", currentDate).commit();
			}
		}
		return result;
	}

	/**
	 * Uses the same pattern as checkDailyReset, so its result compares directly with the saved
	 * date.
	 */
	public static String getTodayDate() {
		String dateString = "yyyy-MM-dd";
		return (new DateTime()).toString(dateString);
	}

	/**
	 * Returns false when the flag has never been set.
	 */
	public static boolean isOnlyWifi(final Context context) {
		final SharedPreferences mPreferences = context.getSharedPreferences("ONLY_WIFI",
				android.content.Context.MODE_PRIVATE);
		return mPreferences.getBoolean("ONLY_WIFI", false);
	}

	public static void setOnlyWifi(final Context context, boolean isWifi) {
		final SharedPreferences mPreferences = context.getSharedPreferences("ONLY_WIFI",
				android.content.Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = mPreferences.edit();
		ed.putBoolean("ONLY_WIFI", isWifi);
		ed.commit();
	}
	
	public boolean isAllowLock() {
		return allowLock;
	}
	
	private void loadAllowLock(final Context context) { 
		final SharedPreferences mPreferences = context.getSharedPreferences("allowLock",
				android.content.Context.MODE_PRIVATE);
		 allowLock = mPreferences.getBoolean("allowLock", true);
	}

	/**
	 * Updates the field first so isAllowLock reflects the change at once, then persists it for the
	 * next onCreate.
	 */
	public void setAllowLock(final Context context,boolean allow) {
		this.allowLock = allow;
		final SharedPreferences mPreferences = context.getSharedPreferences("allowLock",
				android.content.Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = mPreferences.edit();
		ed.putBoolean("allowLock", allow);
		ed.commit();
	}

	/**
	 * Returns an empty string when saveDefaultProfit has never run.
	 */
	public static String getPriceActive(final Context context) {

		final SharedPreferences mPreferences = context.getSharedPreferences("DefaultProfitDate",
				android.content.Context.MODE_PRIVATE);
		return mPreferences.getString("PriceActive", "");
	}

	public static String getPriceRight(final Context context) {

		final SharedPreferences mPreferences = context.getSharedPreferences("DefaultProfitDate",
				android.content.Context.MODE_PRIVATE);
		return mPreferences.getString("PriceRight", "");
	}

	/**
	 * Commits all three values in one edit, so the three getters read from a single save.
	 */
	public static void saveDefaultProfit(final Context context, DefaultProfit defaultProfit) {
		final SharedPreferences mPreferences = context.getSharedPreferences("DefaultProfitDate",
				android.content.Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = mPreferences.edit();
		ed.putString("PriceActive", defaultProfit.getPriceActive());
		ed.putString("PriceRight", defaultProfit.getPriceRight());
		ed.putString("MinActivePricePercent", defaultProfit.getMinActivePricePercent());
		ed.commit();
	}

	public static String getMinActivePricePercent(final Context context) {

		final SharedPreferences mPreferences = context.getSharedPreferences("DefaultProfitDate",
				android.content.Context.MODE_PRIVATE);
		return mPreferences.getString("MinActivePricePercent", "");
	}

	/**
	 * This stored string is separate from the in-memory advertisements list that setAdvertisements
	 * manages.
	 */
	public static String getAdvertisementJson(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("advertisement", Context.MODE_PRIVATE);
		return sharedPreferences.getString("advertisement", "");
	}

	public static void saveAdvertisementJson(Context context, String json) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("advertisement", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("advertisement", json);
		editor.commit();
	}

	/**
	 * Declared as an inner class so it can write the application's coordinate fields and stop its
	 * client.
	 */
	public class LocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Accepts only results whose type code is 161; any other result leaves the coordinates
			// and located unchanged.
			if (location.getLocType() == (161)) {// 网络定位结果
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				located = true;
				// Stops after the first accepted fix, so the periodic scan set in initLocation
				// does not continue.
				locationClient.stop();
				System.out.println("定位成功了：" + latitude + "  " + longitude + (new DateTime()));
			}
		}
	}

	private void initLocation() {
		LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);// 设置定位模式
		option.setCoorType("gcj02");// 返回gcj02坐标
		// 1,800,000 ms is 30 minutes.
		option.setScanSpan(1800000);// 定位间隔（毫秒）
		option.setIsNeedAddress(false);// 不需要地址信息
		locationClient.setLocOption(option);
	}

	public NetHelper getHelper() {
		return helper;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getImei() {
		return deviceId;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getModel() {
		return model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public long getInternalTotal() {
		return internalTotal;
	}

	public long getExternalTotal() {
		return externalTotal;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public List<Advertisement> getAdvertisements() {
		return advertisements;
	}

	/**
	 * A null argument clears the current list in place. Otherwise the given list itself becomes
	 * the held list, so later changes made by the caller show up here.
	 */
	public void setAdvertisements(List<Advertisement> resources) {
		if (resources == null) {
			advertisements.clear();
		} else {
			advertisements = resources;
		}
	}

	public String getBasebandVersion() {
		return basebandVersion;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Calls the static SystemProperties.get(key, default) by reflection; a null receiver is
	 * accepted for a static method. Any exception yields an empty string.
	 */
	private String readBasebandVersion() {
		String bbVersion = "";
		try {
			Class cl = Class.forName("android.os.SystemProperties");

			Object invoker = null;

			Method m = cl.getMethod("get", new Class[] { String.class, String.class });

			Object result = m.invoke(invoker, new Object[] { "gsm.version.baseband", "no message" });

			System.out.println(">>>>>>><<<<<<<" + result);
			bbVersion = (String) result;
		} catch (Exception e) {
			bbVersion = "";
		}
		return bbVersion;
	}

	/**
	 * Reads ro.serialno through the one-argument SystemProperties.get by reflection. Returns null
	 * on failure, which collectDeviceInfo turns into an empty string.
	 */
	@SuppressWarnings({ "rawtypes" })
	public String readSerialNumber() {
		String sn = null;
		try {
			Class cl = Class.forName("android.os.SystemProperties");

			Method m = cl.getMethod("get", new Class[] { String.class });

			sn = (String) m.invoke(cl, new Object[] { "ro.serialno" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sn;
	}

	/**
	 * Uses this application's content resolver rather than one from c.
	 */
	private String readAndroidId(Context c) {
		return Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

}
