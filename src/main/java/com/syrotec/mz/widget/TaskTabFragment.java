/*
 * Hosts a two-tab task screen: it inflates the tab layout, puts the uncompleted task list into the
 * container, and gives the radio group to TabCheckListener and the back row to BackClickListener.
 * The child fragments and the current transaction sit in package fields that TabCheckListener
 * reads and writes, so the list instance made here is the one that listener reuses.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.syrotec.mz.R;

public class TaskTabFragment extends Fragment {
	
	UnCompletedAppTaskFragment taskListFragment;
	TaskDetailFragment taskDetailFragment;
	FragmentTransaction transaction;
	private RadioGroup tabGroup;
	private LinearLayout backLayout;
	private final String logTag = "SpeedDialActivity";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_ttzua_new, container,false);
		setupFragments();
		initViews(v);
		return v;
	}
	private void setupFragments() {
		// Uses the parent fragment manager, as TabCheckListener does, so both swap children
		// through the same manager.
		transaction = getFragmentManager().beginTransaction();
		if(taskListFragment == null){taskListFragment = new UnCompletedAppTaskFragment();}
		// replace, as TabCheckListener does: a view made again finds the list fragment added already.
		transaction.replace(R.id.fragment_container, taskListFragment);
		transaction.commitAllowingStateLoss();
	}
	
	
	private void initViews(View v) {
		backLayout = (LinearLayout)v.findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new BackClickListener(this));
	    tabGroup = (RadioGroup) v.findViewById(R.id.radioGroup1);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
