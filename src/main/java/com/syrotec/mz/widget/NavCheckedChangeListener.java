/*
 * Handles a category tab being checked. Paging is reset, the category becomes both the keyword and
 * the search text, promotes reload, and the tab strip scrolls so the chosen tab takes the place
 * tab 2 has when unscrolled.
 */
package com.syrotec.mz.widget;

import android.widget.RadioGroup;

class NavCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final PromoteFragment owner;

    NavCheckedChangeListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the checked button's id, and buildNavItems gives each button its index as id, so i
        // also indexes the children and categories.
        if (owner.navGroup.getChildAt(i) != null) {
            owner.page = 1;
            owner.pageCount = 0;
            owner.keyword =PromoteFragment.categories[i];
            owner.searchEdit.setText(owner.keyword);
            owner.presenter.loadPromotes(owner.activity, String.valueOf(owner.longitude), String.valueOf(owner.latitude), String.valueOf(owner.page), owner.keyword, true);

            owner.selectedLeft = owner.navGroup.getChildAt(i).getLeft();
            int scrollPos = owner.navGroup.getChildAt(i).getLeft();
            int standardLeft = owner.navGroup.getChildAt(2).getLeft();
            // For i above 1 the strip scrolls by the chosen tab's left minus tab 2's left. The
            // first two tabs ask for a negative offset instead.
            if (i > 1){
                owner.navScroll.smoothScrollTo(scrollPos - standardLeft, 0);
            }else{
                owner.navScroll.smoothScrollTo(0 - standardLeft, 0);
            }

        }
    }
}
