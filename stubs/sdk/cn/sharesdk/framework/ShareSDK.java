// Stand-in for ShareSDK, which no registry serves: sharing goes through Android's own share intent, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
	/**
	 * Does nothing, unlike ShareSDK's, which sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}
}
