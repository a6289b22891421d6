/*
 * Switches the task tab fragment's container between the task list and task detail fragments when
 * the radio selection changes; other ids do nothing.
 */
package com.syrotec.mz.widget;

import android.util.Log;
import android.widget.RadioGroup;

import com.syrotec.mz.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TaskTabFragment fragment;

	TabCheckListener(TaskTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.task_list:
			Log.v("SpeedDialActivity", "setupWidgets():radio0 clicked");
			// Each child fragment is created on its first selection and kept in the parent's
			// field, so later switches reuse the same instance.
			if(fragment.taskListFragment == null) { fragment.taskListFragment = new UnCompletedAppTaskFragment(); }
			fragment.transaction = fragment.getFragmentManager().beginTransaction();
			fragment.transaction.replace(R.id.fragment_container, fragment.taskListFragment);
			// Allowing state loss lets the switch go through even after the host's state has been
			// saved, at the cost of it not being restored.
			fragment.transaction.commitAllowingStateLoss();
			break;
		case R.id.task_detil:
			Log.v("SpeedDialActivity", "setupWidgets():radio1 clicked");
			if(fragment.taskDetailFragment == null) {fragment.taskDetailFragment = new TaskDetailFragment();}
			fragment.transaction = fragment.getFragmentManager().beginTransaction();
			fragment.transaction.replace(R.id.fragment_container, fragment.taskDetailFragment);
			fragment.transaction.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}
}
