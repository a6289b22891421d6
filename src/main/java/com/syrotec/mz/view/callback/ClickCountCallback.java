/*
 * Tells the view that a click has been counted. It carries no data.
 */
package com.syrotec.mz.view.callback;

public interface ClickCountCallback extends BaseView {
    public void onClickCounted();
}
