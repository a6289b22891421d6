/*
 * Dialog button handler that opens WihtDrawalsetActivity, dismisses the dialog and finishes the
 * goods detail screen, so leaving the withdrawal setup does not come back here.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoodsDetailWithdrawListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailWithdrawListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.context, WihtDrawalsetActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
