/*
 * Adds only save success and failure callbacks to BaseView.
 */
package com.syrotec.mz.view;

/**
 * Sex setting screen; onSexSaved takes the server's perfectResult.
 */
public interface SexSettingView extends BaseView {
    void onSexSaved(int perfectResult);
    void showSexSaveFailed();
}
