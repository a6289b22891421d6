package com.syrotec.mz.widget;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	
	final CashFragment fragment;
	
	BackClickListener3(CashFragment paramCashFragment) {
		this.fragment = paramCashFragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.activity.onBackPressed();
	}

}
