/*
 * Contract for the app update check against a version string. The outcome is reported on an
 * UpdateCheckCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.UpdateCheckCallback;

public interface UpdateChecker {
    /**
     * Implementation runs the update check for this version; results go to dialogView.
     */
    void checkUpdate(Context context, String version, UpdateCheckCallback dialogView);
}
