package com.syrotec.mz.view.callback;

public interface DialogView extends BaseView {
    public void showDialog();
    public void dismissDialog();
}
