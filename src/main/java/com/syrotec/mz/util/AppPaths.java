/*
 * Builds three fixed folder paths under the external storage root once, at class load. MZ_APK_DIR
 * has no trailing slash, unlike the other two, so callers must add one before a file name.
 */
package com.syrotec.mz.util;

import android.os.Environment;

public final class AppPaths {
    public static final String ZIP_AD_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/mizuan/zipAd/";
    public static final String APK_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/mizuan/APK/";
    public static final String MZ_APK_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/mizuan/MZAPK";
}
