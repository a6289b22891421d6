/*
 * First step of the home guide: a click hides the register tip and reveals the task tip.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class HomeGuideFirstListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeGuideFirstListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.registerTipView.setVisibility(View.GONE);
		activity.taskTipView.setVisibility(View.VISIBLE);
	}
}
