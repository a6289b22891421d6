/*
 * Base screen callback: show an error by code, or hide loading.
 */
package com.syrotec.mz.view.callback;

public interface BaseView {
    /***
     * 显示出错
     */
    public void showError(int code);

    /***
     * 隐藏loading
     */
    public void hideLoading();
}
