/*
 * Click handler that finishes the activity held by the given ForgetPwdFragment, closing that
 * screen on tap.
 */
package com.syrotec.mz.widget;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    ForgetPwdFragment host;
    FinishOnClickListener(ForgetPwdFragment host) {
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        host.activity.finish();
    }
}
