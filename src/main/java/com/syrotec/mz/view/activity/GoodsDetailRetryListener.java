package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

/**
 * Runs the balance check and exchange again, then closes the dialog.
 */
class GoodsDetailRetryListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailRetryListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkBalanceAndExchange();
        dialog.dismiss();
    }
}
