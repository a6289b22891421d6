package com.syrotec.mz.view;

import com.syrotec.mz.pojo.GoodsHistoryInfo;

import java.util.List;

/**
 * History screen; loading is shown and hidden by separate callbacks from showHistory.
 */
public interface GoodsHistoryView extends BaseView {
    void showHistory(List<GoodsHistoryInfo> history);
    void showHistoryLoading();
    void hideHistoryLoading();
}
