package com.syrotec.mz.widget;

import android.view.View;

class TaskTabBackClickListener implements View.OnClickListener {
	final TaskTabFragment fragment;

	TaskTabBackClickListener(TaskTabFragment editTimeTableActivity) {
		this.fragment = editTimeTableActivity;
	}

	@Override
	public void onClick(View v) {
		 fragment.getActivity().finish();
	}
}
