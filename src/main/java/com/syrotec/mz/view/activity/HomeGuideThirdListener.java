/*
 * Third guide step: a click hides the pay tip revealed by the second step and shows the invite
 * tip.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class HomeGuideThirdListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeGuideThirdListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payTipView.setVisibility(View.GONE);
		activity.inviteTipView.setVisibility(View.VISIBLE);
	}
}
