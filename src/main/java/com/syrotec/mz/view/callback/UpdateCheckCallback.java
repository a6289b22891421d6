/*
 * Signals either that an update check has finished or that no update exists.
 */
package com.syrotec.mz.view.callback;

public interface UpdateCheckCallback extends BaseView {
    public void onUpdateCheckDone();
    public void onNoUpdate();
}
