/*
 * Popup dismiss listener for the withdrawal setup screen that restores the window alpha through
 * the activity each time the popup closes.
 */
package com.syrotec.mz.view.activity;

import android.widget.PopupWindow;

class WithdrawalSetDismissListener implements PopupWindow.OnDismissListener {
    final WithdrawalSetActivity activity;

    WithdrawalSetDismissListener(WithdrawalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.restoreWindowAlpha();
    }
}
