/*
 * Reports a successful exchange, or a failed one with its numeric code.
 */
package com.syrotec.mz.view.callback;

public interface GoodsExchangeCallback extends BaseView {

    public void onExchangeSuccess();

    public void onExchangeFailed(int code);
}
