/*
 * Static helpers the app calls directly: launching apps and background tasks, checking network and
 * Wi-Fi state, turning objects into URL-encoded strings and back, posting a status-bar
 * notification, sharing, and starting the services for a logged-in user. The stored user string
 * from ApplicationController goes through deserialize into a UserInfo. Its userid decides whether
 * StartupAppService, LockScreenService and DownloadService start, and its code fills the link
 * fields and text of both share sheets. The Wi-Fi check feeds that service start-up, because
 * DownloadService runs only on Wi-Fi unless the only-Wi-Fi setting is off.
 */
package com.syrotec.mz.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.AppRuningListenerIntentService;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.service.LockScreenService;
import com.syrotec.mz.service.StartupAppService;
import com.syrotec.mz.view.activity.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * Utility class for various helper functions
 */
public class AppUtils {

	private static int cachedState = -1;
	private static final Object LOCK = new Object();
	/**
	 * 所有的Activity的Arraylist
	 */
	public static ArrayList<Activity> activities = new ArrayList<Activity>();
	/**
	 * 所有的Fragment的Arraylist
	 */
	public static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/***
	 * 
	 * 启动应用程序
	 */
	public static void launchApp(Context context, String packagename) {
		// Any failure while resolving the launch intent or starting the activity is printed and
		// swallowed, so the caller gets no sign that nothing started.
		try {
			Intent i=context.getPackageManager().getLaunchIntentForPackage(packagename);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startTask(Context context, String apkPath) {

		// Hands the path to a new StartTaskThread and returns at once; the work runs on that
		// thread, and startTaskByName does the same with StartTaskByNameThread.
		StartTaskThread task = new StartTaskThread(apkPath, context);
		task.start();

	}

	public static void startTaskByName(Context context, String apkPath) {
		StartTaskByNameThread task = new StartTaskByNameThread(apkPath, context);
		task.start();

	}

	/***
	 * 是否可以连接到网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {

		// Stays false when there is no active network or when the lookup throws, so any failure
		// reads as offline.
		boolean isNAvailable = false;
		try {
			ConnectivityManager conMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo inetinfo = conMgr.getActiveNetworkInfo();
			if (inetinfo != null) {
				isNAvailable = inetinfo.isAvailable();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isNAvailable;
	}
	/**
	 * 反序列化
	 * 
	 */
	public static Object deserialize(String str, Object o)
			throws IOException, ClassNotFoundException {
		// Reverses serialize in two steps: URL-decode with UTF-8, then map each char back to one
		// byte through ISO-8859-1, whose 256 chars match bytes 0x00-0xFF one to one. Example: byte
		// 0xAC became char U+00AC, which was written as %C2%AC; decoding gives U+00AC again, which
		// maps back to byte 0xAC.
		String redStr = java.net.URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream bis = new ByteArrayInputStream(
				redStr.getBytes("ISO-8859-1"));
		ObjectInputStream ois = new ObjectInputStream(bis);

		// Returns whatever object the stream holds, and the caller must cast it to the type it
		// expects.
		Object object = ois.readObject();
		ois.close();
		bis.close();

		return object;
	}

	/**
	 * 序列化
	 * 
	 */
	public static String serialize(Object o) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(o);
		// ISO-8859-1 turns every byte into exactly one char, and URL-encoding then leaves only
		// ASCII, so the serialized bytes can be stored as plain text and restored exactly by
		// deserialize.
		String serStr = baos.toString("ISO-8859-1");
		String sendStr = java.net.URLEncoder.encode(serStr, "UTF-8");
		oos.close();
		baos.close();

		return sendStr;
	}

	/***
	 * 显示一条通知,在状态栏显示
	 * 
	 * @param message
	 *            展示信息
	 * @param flag
	 *            是否采用默认声音
	 */
	public static void showNotification(Context context, String message,
			boolean flag) {
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.ic_launcher,
				"i am new", when);// 实例化Notification
		notification.flags = Notification.FLAG_INSISTENT;
		// This is the notification that is posted. Its tap opens HomeActivity, and it cancels
		// itself once tapped.
		Notification mNotification = new Notification();
		mNotification.icon = R.drawable.ic_launcher;
		mNotification.tickerText = "米钻";
		mNotification.when = System.currentTimeMillis();
		// When flag is true, sound becomes the only default; when it is false, lights are added
		// instead.
		if (flag)
			mNotification.defaults = Notification.DEFAULT_SOUND;
		else
			mNotification.defaults |= Notification.DEFAULT_LIGHTS;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(context, HomeActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
		// updates it in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);// 用PendingIntent来将Intent包装
		mNotification.setLatestEventInfo(context, "米钻", message, contentIntent);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);// 依然是通过getSystemService来获取NotificationManager
		// The fixed id 2 means each call replaces the notification left by the previous call.
		mNotificationManager.notify(2, mNotification);
	}

	/**
	 * 启动已登陆用户服务
	 * 
	 * @param context
	 */
	public static void startServicesIfLoggedIn(Context context) {

		// The stored user string is passed to deserialize, so it must be in the format that
		// serialize produces.
		String userinfoStr = ApplicationController.getUserInfoJson(context);

		UserInfo user = new UserInfo();
		// Any decoding failure is ignored, and user stays a freshly constructed UserInfo; its
		// userid then decides the next step.
		try {
			user = (UserInfo) AppUtils.deserialize(userinfoStr, user);
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}catch (Exception e) {
		}
		// Only a decoded user with a non-null userid starts the services.
		if (user.getUserid() != null) {
			context.startService(new Intent(context,
					StartupAppService.class));
			context.startService(new Intent(context,
					LockScreenService.class));

			// DownloadService starts when Wi-Fi is connected or when the only-Wi-Fi setting is
			// off. On mobile data with the setting on, it is skipped.
			if (isWifiConnected(context)
					|| !ApplicationController.isOnlyWifi(context)) {
				context.startService(new Intent(context,
						DownloadService.class));
			}
		}
	}

	/**
	 * 重启已登陆用户服务
	 * 
	 * @param context
	 */
	public static void startServicesOnRestart(Context context) {
		String userinfoStr = ApplicationController.getUserInfoJson(context);
		UserInfo user = new UserInfo();
		// Only IOException and ClassNotFoundException are caught here, so a failed cast or any
		// other runtime exception reaches the caller, unlike in startServicesIfLoggedIn.
		try {
			user = (UserInfo) AppUtils.deserialize(userinfoStr, user);
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		if (user.getUserid() != null) {
			context.startService(new Intent(context,
					StartupAppService.class));
			context.startService(new Intent(context,
					LockScreenService.class));
			// DownloadService is stopped first, so it ends up running only if the network check
			// below passes, even when it was already running.
			context.stopService(new Intent(context,
					DownloadService.class));
			if (isWifiConnected(context)
					|| !ApplicationController.isOnlyWifi(context)) {
				context.startService(new Intent(context,
						DownloadService.class));
			}

		}
	}

	public static boolean isValidPhone(String phone) {

		// Accepts exactly 11 digits: one of the listed three-char prefixes followed by eight
		// digits. For example, 13812345678 matches and 12812345678 does not.
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[6-8])|(14[5,7]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		System.out.println(matcher.matches() + "---");
		return matcher.matches();
	}

	/***
	 * 当前网络是否为WIFI
	 */
	public static boolean isWifiConnected(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] allNetworkInfo = connectivityManager
					.getAllNetworkInfo();
			if (allNetworkInfo != null) {
				// Scans every network, not just the active one, and returns true for the first
				// whose type name is exactly WIFI and which is connected.
				for (NetworkInfo networkInfo : allNetworkInfo) {
					if (networkInfo.getTypeName().equals("WIFI")
							&& networkInfo.isConnected()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/***
	 * 删除缓存文件
	 */
	public static void deleteCacheDir() {
		// Removes MZ_APK_DIR through FileHelper; this is the same folder that push notifications
		// point the package installer at.
		File dir = new File(AppPaths.MZ_APK_DIR);
		FileHelper.deleteFile(dir);
	}

	public static void shareApp(Context context) {

		String userinfoStr = ApplicationController.getUserInfoJson(context);

		UserInfo user = new UserInfo();
		// If decoding fails, user stays a fresh UserInfo and its code is used as it is.
		try {
			user = (UserInfo) AppUtils.deserialize(userinfoStr, user);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle("米钻锁屏随时随地赚钱");
		// The user's code serves as the title link, the main link, the site link and the tail of
		// the share text.
		oks.setTitleUrl(user.getCode());
		oks.setText(String.format("一边锁屏一边赚钱，米钻锁屏，轻松赚话费，%s", user.getCode()));
		oks.setImagePath("/sdcard/test.jpg");
		oks.setImageUrl("http://www.sharehost.example/Public/images/logo.png");
		oks.setUrl(user.getCode());
		oks.setComment("我是测试评论文本");
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(user.getCode());

		// 启动分享GUI
		oks.setSilent(true);
		oks.show(context);

	}

	public static void shareWithTitle(Context context, String title,
			String url, String imageurl) {

		String userinfoStr = ApplicationController.getUserInfoJson(context);

		UserInfo user = new UserInfo();
		try {
			user = (UserInfo) AppUtils.deserialize(userinfoStr, user);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// The text is the title and the user code joined by a full-width comma. The title link
		// uses url, while the main link and site link use the user's code.
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(String.format("%s，%s", title, user.getCode()));
		oks.setImagePath("/sdcard/test.jpg");
		oks.setImageUrl(imageurl);
		oks.setUrl(user.getCode());
		oks.setComment("我是测试评论文本");
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(user.getCode());

		// 启动分享GUI
		oks.setSilent(true);
		oks.show(context);

	}
	
	
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Walks the whole installed list and compares package names ignoring case. On a match it
		// logs the label, package name, version name and version code, then returns true.
		List<PackageInfo> packlist = context.getPackageManager()
		.getInstalledPackages(0);

		for (int i = 0; i < packlist.size(); i++) {
			PackageInfo pak = packlist.get(i);
			String str_name = pak.applicationInfo.loadLabel(
			context.getPackageManager()).toString();
			String str_pkg = pak.packageName;
			String str_ver = pak.versionName;
			int ver_code = pak.versionCode;

			if (str_pkg.equalsIgnoreCase(packageName)) {
				Log.e("YZ", str_name);
				Log.e("YZ", str_pkg);
				Log.e("YZ", str_ver);
				Log.e("YZ", ver_code + "");
				return true;
			}
		}
		return false;
	}

	public static boolean isSdCardMounted() {
		// True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as not
		// mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}

	public static void startListenerService(Context context,String packageName){
		
		Intent intent = new Intent(context,
		AppRuningListenerIntentService.class);
		// The package name travels under the extra key com.syrotec.mz, and TaskType is always
		// 2001.
		intent.putExtra("com.syrotec.mz", packageName);
		intent.putExtra("TaskType", "2001");
		context.startService(intent);
	}

	public static String getVersionCode(Context context) {
		// 获取packagemanager的实例
		int versionCode = 0;
		// Returns "0" when the package lookup fails.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context
					.getApplicationInfo().packageName, 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {

		}
		return Integer.toString(versionCode);
	}
	
	public static String getVersionName(Context context) {
		// 获取packagemanager的实例
		String versionName = "";
		// Returns an empty string when the package lookup fails.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context
					.getApplicationInfo().packageName, 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {

		}
		return versionName;
	}
}
