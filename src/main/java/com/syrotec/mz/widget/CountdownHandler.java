package com.syrotec.mz.widget;

import android.os.Handler;
import android.os.Message;

import com.syrotec.mz.R;

/**
 * Updates the request button from the countdown thread's messages on the looper of the thread that
 * created it in createCountdownHandler.
 */
class CountdownHandler extends Handler {

    CountdownHandler(ForgetPwdFragment forgetpwdfragment) {
        this.owner = forgetpwdfragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        default:
            break;

        case 1:
            // Reads the shared countdown when the message is handled, not when it was sent; 42
            // shows "重新获取(42s)".
            owner.requestCodeButton.setText(String.format("重新获取(%ds)", owner.countdown));
            break;

        case 2:
            owner.requestCodeButton.setBackgroundResource(R.drawable.blue);
            owner.requestCodeButton.setText(String.format("获取验证码", owner.countdown));
            owner.requestCodeButton.setClickable(true);
            owner.phoneEdit.setClickable(true);
            // The countdown thread exits without resetting, so the full 60 s is restored here for
            // the next request.
            owner.countdown = 60;
            break;
        }
    }

    final ForgetPwdFragment owner;
}
