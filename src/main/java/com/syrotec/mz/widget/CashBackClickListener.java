/*
 * Back control for CashFragment. A tap goes through the host activity's onBackPressed rather than
 * finishing the activity.
 */
package com.syrotec.mz.widget;

import android.view.View;

class CashBackClickListener implements View.OnClickListener {
	
	final CashFragment fragment;
	
	CashBackClickListener(CashFragment paramCashFragment) {
		this.fragment = paramCashFragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.activity.onBackPressed();
	}

}
