/*
 * Runnable that calls the publisher activity's showResult whenever a handler runs it.
 */
package com.syrotec.mz.view.activity;

class DTNAdRunnable implements Runnable {
    final DTNAdPublisherActivity activity;

    DTNAdRunnable(DTNAdPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showResult();
    }
}
