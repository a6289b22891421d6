/*
 * Presenter for the goods history list. loadHistory asks HistoryLoaderImpl for the user's history
 * and passes this presenter as the callback. The result arrives through showHistory, and
 * hideLoading turns into a network-error message.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.HistoryLoader;
import com.syrotec.mz.contract.impl.HistoryLoaderImpl;
import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.HistoryView;
import com.syrotec.mz.view.GoodsHistoryView;

import java.util.List;

public class HistoryPresenter extends BasePresenter implements HistoryView {

    private GoodsHistoryView view;
    private HistoryLoader model;

    public HistoryPresenter(GoodsHistoryView view) {
        this.view = view;
        model = new HistoryLoaderImpl();
    }

    public void loadHistory(Context context, UserInfo userInfo, boolean refresh) {
        // refresh only decides whether showHistoryLoading runs first. The request goes out either way.
        if (refresh) {
            view.showHistoryLoading();
        }
        model.loadHistory(context, userInfo, this);
    }

    @Override
    public void showHistory(List<GoodsHistoryInfo> items) {
        // Both callbacks call hideHistoryLoading before their own view method.
        view.hideHistoryLoading();
        view.showHistory(items);
    }

    @Override
    public void hideLoading() {
        // hideHistoryLoading runs even when refresh was false and no loading view was shown.
        view.hideHistoryLoading();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
