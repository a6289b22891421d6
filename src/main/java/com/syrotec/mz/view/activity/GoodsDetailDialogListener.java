/*
 * Dialog button handler that moves the user from the goods detail screen to the shopping address
 * screen.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoodsDetailDialogListener implements DialogInterface.OnClickListener {

    final GoodsDetailActivity activity;

    GoodsDetailDialogListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.context,
                ShoppingAddressActivity.class);
        // Starts the address screen first, then dismisses the dialog and finishes the detail
        // activity, which removes it from the back stack.
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }

}
