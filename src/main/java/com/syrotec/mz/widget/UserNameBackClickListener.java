/*
 * Back button handler for the user name screen; it finishes the hosting activity without saving.
 */
package com.syrotec.mz.widget;

import android.view.View;

class UserNameBackClickListener implements View.OnClickListener {

    final SetUserNameOfUserInfoFragment owner;

    UserNameBackClickListener(SetUserNameOfUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }
}
