package com.syrotec.mz.view;

/**
 * Collection screen with select-all and delete; showCount takes the number to display.
 */
public interface CollectView {
    void showEmpty();
    void showCount(int count);
    void onSelectAll();
    void onDeleteClick();
    void onRefreshCollect();
}
