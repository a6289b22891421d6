/*
 * Screen callback that receives goods history records to display.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.GoodsHistoryInfo;

import java.util.List;

public interface HistoryView extends BaseView {

   public void showHistory(List<GoodsHistoryInfo> historyList);

}
