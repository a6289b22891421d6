/*
 * Passes a tap on the customer task screen's back button to the host activity's back handling, as
 * a hardware back press would.
 */
package com.syrotec.mz.widget;

import android.view.View;

class CustomerTaskBackListener implements View.OnClickListener {
	
	final UncompletedCustomerTaskFragment fragment;
	
	CustomerTaskBackListener(UncompletedCustomerTaskFragment paramUncompletedCustomerTaskFragment){
		this.fragment = paramUncompletedCustomerTaskFragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.activity.onBackPressed();
	}

}
