package com.syrotec.mz.view.activity;

import android.view.View;

/**
 * Click handler that closes the user account info screen; each click finishes the activity passed
 * in.
 */
class UserAccountInfoCloseListener implements View.OnClickListener {
    final UserAccountInfoActivity activity;

    UserAccountInfoCloseListener(UserAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
