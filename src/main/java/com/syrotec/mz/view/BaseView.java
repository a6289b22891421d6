package com.syrotec.mz.view;

/**
 * Common screen contract; errors are passed as int codes, not text.
 */
public interface BaseView {
    /**
     * 显示网络错误提示
     */
    void showNetworkError();
    /**
     * 显示 Loading
     */
    void showLoadingView();
    /**
     * 显示错误提示
     * @param error 错误码
     */
    void showErrorCode(int error);
    /**
     * 隐藏 Loading
     */
    void hideLoadingView();
}
