/*
 * Main-thread handler that drives the banner carousel: each message 1 moves the pager one page
 * forward, wrapping at the end, and queues the next message 2500 ms later.
 */
package com.syrotec.mz.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HomeHandler extends Handler {

	final HomeFragment homeFragment;
	
	HomeHandler(HomeFragment homeFragment, Looper mainLooper) {
		super(mainLooper);
		this.homeFragment = homeFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Advance the banner pager and schedule the next step
			if (homeFragment.pager.getAdapter().getCount() > 0) {
				homeFragment.pager.setCurrentItem((homeFragment.pager.getCurrentItem() + 1) % homeFragment.pager.getAdapter().getCount());
			}
			// Rescheduled even when there are no pages, so the loop keeps running until banners
			// appear.
			homeFragment.handler.sendEmptyMessageDelayed(1, 2500);
			break;

		default:
			break;
		}		
	}

}
