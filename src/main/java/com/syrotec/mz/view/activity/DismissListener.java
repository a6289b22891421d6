/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, so the
 * activity stays open.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    DismissListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
