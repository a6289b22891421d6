/*
 * Keeps the cash nav strip in step with swipes: selecting page n clicks radio button n. The click
 * is skipped when the group is missing or has fewer than n+1 buttons.
 */
package com.syrotec.mz.widget;

import com.syrotec.mz.adapter.FragmentPageAdapter;

class NavPageListener extends FragmentPageAdapter.PageChangeListener {
	final CashFragment fragment;
	
	NavPageListener(CashFragment paramCashFragment) {
		this.fragment = paramCashFragment;
	}
	
	@Override
	public void onPageSelected(int arg0){
		if(this.fragment.navGroup!=null && this.fragment.navGroup.getChildCount()>arg0){
			this.fragment.navGroup.getChildAt(arg0).performClick();
		}
	}
}
