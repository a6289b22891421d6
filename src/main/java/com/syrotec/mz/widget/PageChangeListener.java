/*
 * Keeps the banner dots in step with the pager by highlighting the dot for each newly selected
 * page; scroll callbacks are ignored.
 */
package com.syrotec.mz.widget;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final  HomeFragment fragment;
	
	PageChangeListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPageSelected(int position) {
		if (fragment.pager != null) {
			// For example, position 4 with 3 pages selects dot 1.
			int index = position % fragment.pager.getAdapter().getCount();
			fragment.highlightIndicator(index);
		}					
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

}
