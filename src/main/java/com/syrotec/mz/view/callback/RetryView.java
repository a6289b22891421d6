package com.syrotec.mz.view.callback;

public interface RetryView extends BaseView {
    public void onRetryClick();
}
