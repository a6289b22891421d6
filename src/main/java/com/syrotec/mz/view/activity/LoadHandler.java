/*
 * Handler for the launch screen that routes messages by their what value: 1000 goes to login, 1001
 * goes to the guide, and any other value is ignored.
 */
package com.syrotec.mz.view.activity;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
    final LoadActivity activity;

    LoadHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.goToLogin();
                break;
            case 1001:
                activity.goToGuide();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
