/*
 * Second guide step: a click hides the task tip, which the first step revealed, and shows the pay
 * tip.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class HomeGuideSecondListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeGuideSecondListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.taskTipView.setVisibility(View.GONE);
		activity.payTipView.setVisibility(View.VISIBLE);
	}
}
