package com.syrotec.mz.view.callback;

public interface ProfileView extends BaseView {
    public void onSuccess();
    public void onFailure(String errorCode);
    public void onStart();
    public void onFinish();
    public void onCancel();
}
