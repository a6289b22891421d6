package com.syrotec.mz.view;

/**
 * progress is a plain int; nothing here fixes its range.
 */
public interface ProgressView extends BaseView {
    void updateProgress(int progress);
    void showProgressDone();
}
