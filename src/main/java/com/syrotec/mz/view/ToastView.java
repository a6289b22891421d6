package com.syrotec.mz.view;

/**
 * Not a BaseView subtype, so implementers get no loading or error hooks.
 */
public interface ToastView {
    /**
     * 显示提示消息
     * @param message 提示文案
     */
    void showMessage(String message);

    /**
     * 显示轻提示文案
     * @param hint 提示文案
     */
    void showHint(String hint);
}
