/*
 * Dialog button handler on the goods detail screen that dismisses the dialog; it reads nothing
 * from the stored activity.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;

class GoodsDetailNoopDismissListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailNoopDismissListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
