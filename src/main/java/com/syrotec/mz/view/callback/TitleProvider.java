package com.syrotec.mz.view.callback;

public interface TitleProvider extends BaseView {
    public String getTitle();
}
