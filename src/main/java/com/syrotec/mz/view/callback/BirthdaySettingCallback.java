/*
 * Reports a failed birthday save, or a successful one with its perfectResult value.
 */
package com.syrotec.mz.view.callback;

public interface BirthdaySettingCallback extends BaseView {
    public void onBirthdaySaveFailed();
    public void onBirthdaySaved(int perfectResult);
}
