// Stand-in for the Mob SMSSDK, which no registry serves: looks a string resource up by name in the app's package.
package cn.smssdk.framework.utils;

import android.content.Context;

public final class R {
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
