/*
 * Turns countdown messages into label changes on SignFragment's code-request view, on the Looper
 * of the thread that created the handler. countdownSeconds is a static field, so it is shared by
 * every SignFragment, and message 2 resets it for all of them.
 */
package com.syrotec.mz.widget;

import android.os.Handler;
import android.os.Message;

class SignCountdownHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 1 shows the seconds left, for example "重新获取(42s)". Message 2 restores the label,
		// re-enables input and rearms the counter at 60.
		switch (msg.what) {
		case 1:
			// The count is read when the message is handled, not when it is sent, so the label
			// shows whatever countdownSeconds holds at that moment.
			fragment.requestCodeView.setText(String.format(
					"重新获取(%ds)", SignFragment.countdownSeconds));
			break;
		case 2:
			fragment.requestCodeView.setText(String.format(
					"获取验证码", SignFragment.countdownSeconds));
			fragment.requestCodeView.setClickable(true);
			fragment.phoneEdit.setClickable(true);
			SignFragment.countdownSeconds = 60;
			break;
		}
	}

	final SignFragment fragment;

	SignCountdownHandler(SignFragment fragment) {
		this.fragment = fragment;
	}
}
