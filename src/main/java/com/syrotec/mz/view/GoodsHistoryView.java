package com.syrotec.mz.view;

import com.syrotec.mz.pojo.GoodsHistoryInfo;

import java.util.List;

/**
 * History screen; the empty and cleared states are separate callbacks from showHistory.
 */
public interface GoodsHistoryView extends BaseView {
    void showHistory(List<GoodsHistoryInfo> history);
    void onHistoryEmpty();
    void onClearHistory();
}
