/*
 * Dialog button handler that calls GoodsDetailActivity.checkBalanceAndExchange and then dismisses
 * the dialog, whatever button index it is attached to.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

/**
 * Confirms the exchange: runs the balance check and exchange, then closes the dialog.
 */
class GoodsDetailConfirmListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailConfirmListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkBalanceAndExchange();
        dialog.dismiss();
    }
}
