package com.syrotec.mz.widget;

import android.os.SystemClock;

class DelayedUiThread extends Thread{
	
	final AboutSyrotecFragment fragment;
	
	DelayedUiThread(AboutSyrotecFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SystemClock.sleep(2000);
		fragment.activity.runOnUiThread(new DismissRunnable(this));
	}
}
