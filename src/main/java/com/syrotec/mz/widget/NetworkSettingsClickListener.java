/*
 * Handles HistoryListFragment's network settings button. When the network is available it reloads
 * the history through onRefresh; otherwise it opens the system Wi-Fi settings screen.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.syrotec.mz.util.AppUtils;

class NetworkSettingsClickListener implements View.OnClickListener {
    HistoryListFragment fragment;

    NetworkSettingsClickListener(HistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(fragment.activity)) {
            fragment.onRefresh();
        } else {
            //start wificonfig
            fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
