/*
 * Reports a QQ number save: empty or invalid input, failure, or success with its perfectResult
 * value.
 */
package com.syrotec.mz.view.callback;

public interface QqSettingCallback extends BaseView {
    public void onQqEmpty();
    public void onQqInvalid();
    public void onQqSaved(int perfectResult);
    public void onQqSaveFailed();
}
