package com.syrotec.mz.view.callback;

public interface LoadStateListener {

    public void onLoadStart();
    public void onProgress(int progress);
    public void onLoadSuccess();
    public void onLoadFailure();
    public void onRetry();
    public void onEmpty();
    public void onLoadEnd();

}
