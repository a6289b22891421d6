/*
 * Save button handler for the QQ settings screen that passes the click to the fragment's saveQq.
 */
package com.syrotec.mz.widget;

import android.view.View;

class SaveQqClickListener implements View.OnClickListener {

    final SetQqOfUserInfoFragment owner;

    SaveQqClickListener(SetQqOfUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.saveQq();
    }
}
