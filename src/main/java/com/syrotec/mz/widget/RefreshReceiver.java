/*
 * Broadcast receiver that reloads HistoryListFragment's purchase history, with refresh set to
 * true, whenever an intent with the "refurbish" action arrives.
 */
package com.syrotec.mz.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    HistoryListFragment fragment;
    RefreshReceiver(HistoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("refurbish")) {
            fragment.loadHistories(true);
        }
    }
}
