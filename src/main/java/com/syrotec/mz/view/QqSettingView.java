/*
 * Adds empty, invalid and failed prompts plus the save callback to BaseView.
 */
package com.syrotec.mz.view;

/**
 * QQ setting screen; onQqSaved takes the server's perfectResult.
 */
public interface QqSettingView extends BaseView {
    void onQqSaved(int perfectResult);
    void showQqEmpty();
    void showQqSaveFailed();
    void showQqInvalid();
}
