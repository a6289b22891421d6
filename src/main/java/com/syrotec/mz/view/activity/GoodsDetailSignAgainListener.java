/*
 * Dialog button handler that opens SignActivity, dismisses the dialog and finishes the goods
 * detail screen, so pressing back will not return to it.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoodsDetailSignAgainListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailSignAgainListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.context, SignActivity.class);
        // The extra is the String true, not a boolean, so it has to be read as a string.
        intent.putExtra("forSign", "true");
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
