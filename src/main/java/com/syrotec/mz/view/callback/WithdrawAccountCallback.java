/*
 * Reports whether binding a withdrawal account succeeded or failed.
 */
package com.syrotec.mz.view.callback;

public interface WithdrawAccountCallback extends BaseView {
    public void onBindSuccess();
    public void onBindFailed();
}
