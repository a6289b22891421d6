/*
 * Background thread that waits two seconds off the UI thread, then posts a DismissRunnable to run
 * on the UI thread of the fragment's activity.
 */
package com.syrotec.mz.widget;

import android.os.SystemClock;

class DelayedUiThread extends Thread{
	
	final AboutSyrotecFragment activity;
	
	DelayedUiThread(AboutSyrotecFragment activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		SystemClock.sleep(2000);
		activity.activity.runOnUiThread(new DismissRunnable(this));
	}
}
