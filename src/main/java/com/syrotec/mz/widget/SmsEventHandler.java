/*
 * Hands each SMS SDK result from afterEvent to the UI thread as an SmsResultRunnable for the
 * owning SignFragment.
 */
package com.syrotec.mz.widget;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
	@Override
	public void afterEvent(int event, int result, Object data) {
		// The runnable takes result before event, the reverse of afterEvent's order.
		fragment.getActivity().runOnUiThread(new SmsResultRunnable(this, result, event, data));
	}

	final SignFragment fragment;

	SmsEventHandler(SignFragment fragment) {
		this.fragment = fragment;
	}
}
