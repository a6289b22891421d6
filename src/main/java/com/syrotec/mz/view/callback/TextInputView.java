package com.syrotec.mz.view.callback;

public interface TextInputView extends BaseView {
     public void showText(String text);
     public void showHint(String hintText);
}
