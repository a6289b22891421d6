/*
 * Click handler that passes a back press to the notice list fragment's activity, as the hardware
 * back key would.
 */
package com.syrotec.mz.widget;

import android.view.View;

class BackPressListener implements View.OnClickListener {
	final NoticeListFragment fragment;

	BackPressListener(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
