package com.syrotec.mz.view;

/**
 * Main screen contract: tab selection by index plus one click hook per entry.
 */
public interface MainView extends BaseView {
    void showHome();
    void selectTab(int index);
    void onHomeClick();
    void onAdClick();
    void onTaskClick();
    void onMineClick();
    void onNoticeClick();
    void onSignClick();
    void onShareClick();
    void onExitClick();
    void onUpdateClick();
}
