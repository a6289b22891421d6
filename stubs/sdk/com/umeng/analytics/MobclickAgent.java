// Stand-in for the Umeng analytics SDK, which no registry serves: analytics are not collected, so every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
