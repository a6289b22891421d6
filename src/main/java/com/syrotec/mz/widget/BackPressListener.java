package com.syrotec.mz.widget;

import android.view.View;

class BackPressListener implements View.OnClickListener {
	final NoticeListFragment fragment;

	BackPressListener(NoticeListFragment editTimeTableActivity) {
		this.fragment = editTimeTableActivity;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
