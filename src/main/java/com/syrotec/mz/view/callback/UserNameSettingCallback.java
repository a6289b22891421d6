/*
 * Reports a user name save: empty or too-long input, failure, or success with its perfectResult
 * value.
 */
package com.syrotec.mz.view.callback;

public interface UserNameSettingCallback extends BaseView {
    public void onUserNameEmpty();
    public void onUserNameTooLong();
    public void onUserNameSaved(int perfectResult);
    public void onUserNameSaveFailed();
}
