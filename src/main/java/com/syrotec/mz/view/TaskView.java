package com.syrotec.mz.view;

/**
 * isCompleted is an int, not a boolean; this interface fixes none of its values.
 */
public interface TaskView extends BaseView {
    void showTaskStatus(int isCompleted);
    void onTaskRefresh();
}
