/*
 * Tracks call state from PHONE_STATE broadcasts. On each screen on or off outside a call, it
 * disables the keyguard and opens LockScreenActivity from the owning LockScreenService.
 */
package com.syrotec.mz.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.syrotec.mz.view.activity.LockScreenActivity;

/**
 * 屏幕关闭/点亮时显示锁屏界面，通话中不显示
 */
class ScreenReceiver extends BroadcastReceiver {
	final LockScreenService service;
	/** Set from the last PHONE_STATE broadcast: ringing or off-hook. */
	private boolean inCall = false;

	ScreenReceiver(LockScreenService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.intent.action.PHONE_STATE".equals(action)) {
			// Any state other than IDLE counts as a call. That includes a broadcast with no state
			// extra, since IDLE.equals(null) is false.
			inCall = !TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
		} else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
			if (!inCall) {
				showLockScreen();
			}
		}
	}

	private void showLockScreen() {
		Intent lockScreen = new Intent(service, LockScreenActivity.class);
		// NEW_TASK is required because the start comes from a service context. REORDER_TO_FRONT
		// brings an existing LockScreenActivity forward instead of stacking another one.
		lockScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		lockScreen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		KeyguardManager keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
		keyguardManager.newKeyguardLock("").disableKeyguard();

		service.startActivity(lockScreen);
	}
}
