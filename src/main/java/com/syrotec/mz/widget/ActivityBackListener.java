/*
 * Click listener that turns any click into a back-press on the activity held by an
 * AboutSyrotecFragment.
 */
package com.syrotec.mz.widget;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}

	final AboutSyrotecFragment fragment;

	ActivityBackListener(AboutSyrotecFragment fragment) {
		this.fragment = fragment;
	}
}
