/*
 * Keeps the tab radio buttons in step with the pager: when a page is selected, the button at the
 * same index is checked.
 */
package com.syrotec.mz.view.activity;

import android.widget.RadioButton;

import com.syrotec.mz.adapter.FragmentPageAdapter;

class UnCompletedTaskTabListener extends FragmentPageAdapter.PageChangeListener {
    final UnCompletedTaskActivity activity;

    UnCompletedTaskTabListener(UnCompletedTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The guard skips any position without a matching child, and performClick also runs the
        // button's own click listener.
        if (activity.tabGroup != null && activity.tabGroup.getChildCount() > position) {
            ((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
            ((RadioButton) activity.tabGroup.getChildAt(position)).performClick();
        }
    }
}
