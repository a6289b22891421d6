/*
 * Calls LockScreenActivity.updateDateTime for messages with what 1 and ignores all others. It
 * posts nothing itself, so the sender must schedule each repeat.
 */
package com.syrotec.mz.view.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the lock screen's five-second tick (what 1): refreshes the date and time.
 */
class FiveSecondTickHandler extends Handler {
    final LockScreenActivity activity;

    FiveSecondTickHandler(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.updateDateTime();
                break;
            default:
                break;
        }
    }
}
