package com.syrotec.mz.view.callback;

public interface CountView extends BaseView {

    public void refreshCount();

    public void updateCount(int count);
}
