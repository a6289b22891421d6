/*
 * A standalone view contract rather than a BaseView, so it declares its own loading and network
 * error methods.
 */
package com.syrotec.mz.view;

/**
 * Goods exchange screen; showExchangeResult takes the server's result code.
 */
public interface GoodsExchangeView {
    void showLoadingView();
    void showExchangeResult(int code);
    void hideLoadingView();
    void showNetworkError();
    void onExchangeSuccess();
}
