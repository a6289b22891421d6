/*
 * Adds per-field empty or invalid prompts, the SMS and countdown setup hooks, a raw reset result
 * code and a success callback to BaseView.
 */
package com.syrotec.mz.view;

/**
 * Password reset screen contract: input checks, SMS setup and the reset result code.
 */
public interface ForgetPwdView extends BaseView {
    void showUserNameEmpty();
    void showResetResult(int code);
    void initSmsSdk();
    void onResetSuccess();
    void registerSmsHandler();
    void createCountdownHandler();
    void showCodeEmpty();
    void showPhoneInvalid();
    void showPhoneEmpty();
    void showNewPasswordEmpty();
    void startCountdown();
}
