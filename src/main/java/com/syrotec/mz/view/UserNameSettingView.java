/*
 * UserNamePresenter shows a too-long name through showUserNameInvalid; each other method matches
 * one callback.
 */
package com.syrotec.mz.view;

/**
 * User name setting screen; onUserNameSaved takes the server's perfectResult.
 */
public interface UserNameSettingView extends BaseView {
    void showUserNameEmpty();
    void onUserNameSaved(int perfectResult);
    void showUserNameInvalid();
    void showUserNameSaveFailed();
}
