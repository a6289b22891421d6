package com.syrotec.mz.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TaskTabFragment fragment;

	BackClickListener(TaskTabFragment editTimeTableActivity) {
		this.fragment = editTimeTableActivity;
	}

	@Override
	public void onClick(View v) {
		 fragment.getActivity().finish();
	}
}
