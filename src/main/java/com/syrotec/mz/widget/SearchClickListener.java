/*
 * Search button handler: it hides the soft keyboard, restarts paging at page 1 and loads promotes
 * for the trimmed search text.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.util.KeyboardUtils;

class SearchClickListener implements View.OnClickListener {

    final PromoteFragment owner;

    SearchClickListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(owner.activity,view.getWindowToken());
        owner.page = 1;
        // pageCount returns to 0, so showPromotes keeps offering more pages until the new total is
        // reported.
        owner.pageCount = 0;
        owner.keyword = owner.searchEdit.getText().trim();
        owner.presenter.loadPromotes(owner.activity, String.valueOf(owner.longitude), String.valueOf(owner.latitude), String.valueOf(owner.page), owner.keyword, false);
    }
}
