/*
 * Click handler that hides the home screen's invite tip; GONE also frees the layout space the tip
 * took up.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class HomeHideClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeHideClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviteTipView.setVisibility(View.GONE);
    }
}
