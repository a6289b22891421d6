package com.syrotec.mz.view;

import com.syrotec.mz.pojo.PromoteInfo;

import java.util.List;

/**
 * Promote screen; isPromoting lets callers query the in-progress state from the view.
 */
public interface PromoteView extends BaseView {
    void showPromotes(List<PromoteInfo> list);
    boolean isPromoting();
    void onPromoteStart();
    void onPromoteEnd();
    void showPromoteCount(int count);
}
