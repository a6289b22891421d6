/*
 * Shows type "8" ad entries on the grid screen with a titled header and a back button, and reports
 * page start and end to MobclickAgent from onResume and onPause.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrotec.mz.R;
import com.umeng.analytics.MobclickAgent;

public class UncompletedCustomerTaskFragment extends AdTaskFragment {
	
	private LinearLayout backLayout;
	private MZActivityHeader titleHeader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both this private initViews and AdTaskFragment's run, because private methods do not
		// override; the parent's one already ran inside super.onCreateView.
		this.initViews(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UnCompletedCustomerPageTaskFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UnCompletedCustomerPageTaskFragment");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reloads on every start; taskPresenter already exists because onCreateView runs before
		// onStart.
		taskPresenter.loadAdConfigsForPosition("8");
	}
	
	private void initViews(View view) {
		this.backLayout = (LinearLayout) view.findViewById(R.id.bt_back);
		this.titleHeader = (MZActivityHeader) view.findViewById(R.id.head);
		this.titleHeader.setActivityTitle("钻石汇");
		this.titleHeader.setVisibility(View.VISIBLE);
		this.titleHeader.setBackBtVisibility(View.VISIBLE);
		this.backLayout.setOnClickListener(new CustomerTaskBackListener(this));

	}
}
