/*
 * Implements UpdateChecker by sending the version to a new ApiClient on each call. Nothing is
 * cached, so every check sends its own request.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UpdateChecker;
import com.syrotec.mz.view.callback.UpdateCheckCallback;

public class UpdateCheckerImpl implements UpdateChecker {
    @Override
    public void checkUpdate(Context context, String version, UpdateCheckCallback dialogView) {
        // The version is passed to the update check as given; results go to dialogView.
        ApiClient apiClient = new ApiClient();
        apiClient.checkUpdate(context, version, dialogView);
    }
}
