package com.syrotec.mz.widget;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PromoteFragment owner;

    BackClickListener2(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling rather than finishing it directly.
        owner.activity.onBackPressed();
    }
}
