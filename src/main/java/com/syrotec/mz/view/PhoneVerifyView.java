/*
 * VerifyCodePresenter calls initSmsSdk, createCountdownHandler and registerSmsHandler in that
 * order from its constructor, before any other method.
 */
package com.syrotec.mz.view;

/**
 * Phone verification on sign-up: SMS setup, input checks and the code countdown.
 */
public interface PhoneVerifyView extends BaseView {
    void showCodeEmpty();
    void startCountdown();
    void createCountdownHandler();
    void initSmsSdk();
    void showPhoneRegistered();
    void registerSmsHandler();
    void showPhoneInvalid();
    void showPhoneEmpty();
}
