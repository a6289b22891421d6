/*
 * Screen callback that adds a single completion signal to BaseView.
 */
package com.syrotec.mz.view.callback;

public interface ClickCallback extends BaseView {
    public void onComplete();
}
