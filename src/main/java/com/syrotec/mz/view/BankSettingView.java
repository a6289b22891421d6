package com.syrotec.mz.view;

/**
 * 银行卡设置视图。
 */
public abstract interface BankSettingView {
    /**
     * 隐藏 Loading。
     */
    abstract void hideLoadingView();

    /**
     * 保存失败提示。
     */
    abstract void onSaveFailed();

    /**
     * 保存成功回调。
     */
    abstract void onSaveSuccess();

    /**
     * 显示网络错误提示。
     */
    abstract void showNetworkError();
}
