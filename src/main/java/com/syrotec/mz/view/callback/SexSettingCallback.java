/*
 * Reports a failed sex save, or a successful one with its perfectResult value.
 */
package com.syrotec.mz.view.callback;

public interface SexSettingCallback extends BaseView {
    public void onSexSaveFailed();
    public void onSexSaved(int perfectResult);
}
