/*
 * Keeps CashFragment's pager and horizontal tab strip in step with the checked tab.
 */
package com.syrotec.mz.widget;

import android.widget.RadioGroup;

class CashNavCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final CashFragment fragment;
	
	CashNavCheckedChangeListener(CashFragment paramCashFragment) {
		this.fragment = paramCashFragment;
	}
		
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used as a child index of navGroup, so each radio button's id must equal its
		// position. A tap whose id has no child at that index is ignored.
		if (this.fragment.navGroup.getChildAt(checkedId) != null){
			this.fragment.viewPager.setCurrentItem(checkedId);
			this.fragment.scrollX = this.fragment.navGroup.getChildAt(checkedId).getLeft();
	        // For checkedId 3, with child 1 at left 120 and child 3 at 360, this scrolls to
	        // 360−120 = 240. For ids 0 and 1 the target is minus child 1's left. Child 1 must
	        // therefore exist.
	        this.fragment.scrollView.smoothScrollTo((checkedId>1?this.fragment.navGroup.getChildAt(checkedId).getLeft():0)-this.fragment.navGroup.getChildAt(1).getLeft(), 0);
		}
	}
}
