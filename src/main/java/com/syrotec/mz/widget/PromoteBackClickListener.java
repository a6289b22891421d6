/*
 * Back control for PromoteFragment. It relies on the fragment's package-visible activity field.
 */
package com.syrotec.mz.widget;

import android.view.View;

class PromoteBackClickListener implements View.OnClickListener {
    final PromoteFragment owner;

    PromoteBackClickListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling rather than finishing it directly.
        owner.activity.onBackPressed();
    }
}
