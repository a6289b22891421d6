package com.syrotec.mz.view.callback;

public interface ShareResultView extends BaseView {
    public void showShareResult(String platform,String title,String text);
}
