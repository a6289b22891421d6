/*
 * Shows two task lists in a swipeable pager, with a radio group acting as tabs. Tapping a tab
 * moves the pager to that page, and page changes go to a separate tab listener. Fragments are
 * created and put in order before the pager adapter is built, since the tab-to-index mapping
 * relies on that order.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.FragmentPageAdapter;
import com.syrotec.mz.widget.UnCompletedCooperationTaskFragment;
import com.syrotec.mz.widget.UnCompletedCustomerPageTaskFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UnCompletedTaskActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	private ViewPager viewPager;
	private Context context;
	RadioGroup tabGroup;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uncompleted_task);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// main_btn1 selects page 0, the cooperation tasks, and main_btn2 selects page 1, the
		// customer page tasks; other ids are ignored.
		switch (checkedId) {
		case R.id.main_btn1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.main_btn2:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back finishes this activity directly instead of going through the default handling.
		finish();
	}

	public void back(View v) {
		finish();
	}

	private void initViews() {
		fragments.add(new UnCompletedCooperationTaskFragment());
		fragments.add(new UnCompletedCustomerPageTaskFragment());
		tabGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
		tabGroup.setOnCheckedChangeListener(this);

		viewPager = (ViewPager) findViewById(R.id.manage_pager);

		// The adapter is not kept in a field; the chained call only attaches the page change
		// listener.
		new FragmentPageAdapter(getSupportFragmentManager(), viewPager, fragments)
				.setPageChangeListener(new UnCompletedTaskTabListener(this));
	}
}
