/*
 * Scales dp by density and sp by scaledDensity, which also carries the font size setting.
 */
package com.syrotec.mz.util;

import android.content.Context;

/**
 * dp / sp 与像素的换算
 */
public final class DensityUtils {

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
