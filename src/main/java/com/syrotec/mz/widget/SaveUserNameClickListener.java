/*
 * Save button handler for the user name screen that passes the click to the fragment's saveName.
 */
package com.syrotec.mz.widget;

import android.view.View;

class SaveUserNameClickListener implements View.OnClickListener {

    final SetUserNameOfUserInfoFragment owner;

    SaveUserNameClickListener(SetUserNameOfUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.saveName();
    }
}
