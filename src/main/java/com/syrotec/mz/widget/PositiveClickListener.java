/*
 * Forwards a click on the confirm button to the builder's positiveListener, read at click time,
 * with the dialog and BUTTON_POSITIVE; no dismissal happens here.
 */
package com.syrotec.mz.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final  CustomDialog.Builder builder;
    final CustomDialog dialog;
    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
