/*
 * Forwards a click on the cancel button to the builder's negativeListener, with the dialog and
 * BUTTON_NEGATIVE; it does not dismiss the dialog itself.
 */
package com.syrotec.mz.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;
    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
