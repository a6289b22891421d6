/*
 * Bottom-of-list listener for the promote list that requests the next page for the current
 * position and keyword.
 */
package com.syrotec.mz.widget;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {

    final PromoteFragment owner;

    LoadMoreListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Incremented before the request, so after page 2 is shown this asks for page 3.
        owner.page++;
        owner.presenter.loadPromotes(owner.activity, String.valueOf(owner.longitude), String.valueOf(owner.latitude), String.valueOf(owner.page), owner.keyword, false);
    }
}
