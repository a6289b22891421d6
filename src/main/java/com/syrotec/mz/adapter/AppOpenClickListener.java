/*
 * Handles a row button in ExpectedIncomeAdapter by launching the app named by the config's bundle,
 * then starting the adapter's run-listener service for that same package.
 */
package com.syrotec.mz.adapter;

import android.view.View;

import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.util.AppUtils;

class AppOpenClickListener implements View.OnClickListener {

    final ExpectedIncomeAdapter adapter;
    final AdConfig config;

    AppOpenClickListener(ExpectedIncomeAdapter adapter, AdConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        AppUtils.launchApp(this.adapter.context, this.config.getBundle());
        this.adapter.startRunningService(this.adapter.context, this.config.getBundle());
    }
}
