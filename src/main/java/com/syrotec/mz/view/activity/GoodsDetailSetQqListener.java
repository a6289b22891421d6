/*
 * Dialog button handler that sends the user to set a QQ number. It opens SetQqOfUserInfoActivity,
 * dismisses the dialog, then finishes the goods detail screen so that screen is not left behind.
 */
package com.syrotec.mz.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoodsDetailSetQqListener implements DialogInterface.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailSetQqListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.context, SetQqOfUserInfoActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
