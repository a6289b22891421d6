/*
 * Adds only the save success and failure callbacks to BaseView.
 */
package com.syrotec.mz.view;

/**
 * Birthday setting screen; onBirthdaySaved takes the server's perfectResult.
 */
public interface BirthdaySettingView extends BaseView {
    void onBirthdaySaved(int perfectResult);
    void showBirthdaySaveFailed();
}
