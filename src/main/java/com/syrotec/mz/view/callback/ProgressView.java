package com.syrotec.mz.view.callback;

public interface ProgressView extends BaseView {
    public void hideProgress();
    public void setProgress(int progress);
}
