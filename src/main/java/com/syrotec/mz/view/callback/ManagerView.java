package com.syrotec.mz.view.callback;

public interface ManagerView extends BaseView {

    public void showManagerLoading();
    public void showManagerText(String text);
    public void hideManagerLoading();
    public void showManagerCount(int count);
    public void showManagerEmpty();
    public void showManagerError();
    public void clearManager();
    public void refreshManager();
}
