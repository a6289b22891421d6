package com.syrotec.mz.view;

import com.syrotec.mz.pojo.PromoteInfo;

import java.util.List;

/**
 * Promote screen; isNetworkAvailable lets callers ask the view whether the network is up.
 */
public interface PromoteView extends BaseView {
    void showPromotes(List<PromoteInfo> list);
    boolean isNetworkAvailable();
    void showPromoteLoading();
    void hidePromoteLoading();
    void setPageCount(int pageCount);
}
