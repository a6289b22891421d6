/*
 * Click handler that closes the agreement screen: each click finishes the activity passed to the
 * constructor.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class AgreementCloseListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
