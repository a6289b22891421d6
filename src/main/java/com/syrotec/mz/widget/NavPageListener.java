package com.syrotec.mz.widget;

import com.syrotec.mz.adapter.FragmentPageAdapter;

class NavPageListener extends FragmentPageAdapter.PageChangeListener {
	final CashFragment fragment;
	
	NavPageListener(CashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position){
		if(this.fragment.navGroup!=null && this.fragment.navGroup.getChildCount()>position){
			this.fragment.navGroup.getChildAt(position).performClick();
		}
	}
}
