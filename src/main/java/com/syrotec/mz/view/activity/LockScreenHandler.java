/*
 * Handler for the lock screen. A message whose what value is 2 sets the glow pad's points
 * multiplier to 8 and pings it; every other message is ignored.
 */
package com.syrotec.mz.view.activity;

import android.os.Handler;
import android.os.Message;

class LockScreenHandler extends Handler {
    final LockScreenActivity activity;

    LockScreenHandler(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                activity.glowPad.setPointsMultiplier(8);
                activity.glowPad.ping();
                break;
            default:
                break;
        }
    }
}
