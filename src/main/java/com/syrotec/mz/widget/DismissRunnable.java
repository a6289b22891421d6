/*
 * Runnable that, when run, dismisses the update dialog held by its owner's activity.
 */
package com.syrotec.mz.widget;

class DismissRunnable implements Runnable {

    final DelayedUiThread owner;

    DismissRunnable(DelayedUiThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.updateDialog.dismiss();
    }
}
