/*
 * Click listener that hands any click on its view to the held web view activity's back-press
 * handling.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class AdvWebViewBackListener implements View.OnClickListener {

    final AdvWebViewActivity activity;

    AdvWebViewBackListener(AdvWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
