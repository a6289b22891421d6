/*
 * Turns the home screen's bottom tab selection into a fragment switch on the home activity.
 */
package com.syrotec.mz.view.activity;

import android.widget.RadioGroup;

import com.syrotec.mz.R;

class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final HomeActivity activity;

	HomeTabCheckListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio id picks its matching fragment; an id not listed here falls through and the
		// shown fragment stays as it is.
		switch (checkedId) {
		case R.id.rb_home:
			activity.switchFragment(activity.homeFragment);
			break;
		case R.id.rb_invite:
			activity.switchFragment(activity.inviteFragment);
			break;
		case R.id.rb_order:
			activity.switchFragment(activity.orderFragment);
			break;
		case R.id.rb_more:
			activity.switchFragment(activity.moreFragment);
			break;
		}
	}
}
