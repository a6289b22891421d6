/*
 * Screen callback that receives one page of promotions with the total page count, plus a network
 * check.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.PromoteInfo;

import java.util.List;

public interface PromoteView extends BaseView {

    public void showPromotes(List<PromoteInfo> promoteList,int totalPage);
    public boolean isNetworkAvailable();
}
