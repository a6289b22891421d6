package com.syrotec.mz.view;

/**
 * Update check contract; onNoUpdate is the only callback added to BaseView.
 */
public interface UpdateCheckView extends BaseView {
    /**
     * 已是最新版本回调。
     */
    void onNoUpdate();
}
