/*
 * Retry handler for PromoteFragment's empty state. It works directly on the fragment's
 * package-visible emptyLayout, loadingLayout and startLocation.
 */
package com.syrotec.mz.widget;

import android.view.View;

class PromoteRetryClickListener implements View.OnClickListener {

    final PromoteFragment owner;

    PromoteRetryClickListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Shows loading, then repeats the whole location and request sequence.
        owner.emptyLayout.setVisibility(View.INVISIBLE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.startLocation();
    }
}
