package com.syrotec.mz.widget;

import android.view.View;

class CustomerTaskBackListener implements View.OnClickListener {
	
	final UncompletedCustomerTaskFragment fragment;
	
	CustomerTaskBackListener(UncompletedCustomerTaskFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.activity.onBackPressed();
	}

}
