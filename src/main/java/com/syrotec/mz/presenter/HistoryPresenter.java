package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.UserAccountLoader;
import com.syrotec.mz.contract.impl.UserAccountLoaderImpl;
import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.HistoryView;
import com.syrotec.mz.view.GoodsHistoryView;

import java.util.List;

public class HistoryPresenter extends BasePresenter implements HistoryView {

    private GoodsHistoryView view;
    private UserAccountLoader model;

    public HistoryPresenter(GoodsHistoryView view) {
        this.view = view;
        model = new UserAccountLoaderImpl();
    }

    public void loadHistory(Context context, UserInfo userInfo, boolean b) {
        // b only decides whether showHistoryLoading runs first. The request goes out either way.
        if (b) {
            view.showHistoryLoading();
        }
        model.loadUserAccount(context, userInfo, this);
    }

    @Override
    public void showHistory(List<GoodsHistoryInfo> items) {
        // Both callbacks call hideHistoryLoading before their own view method.
        view.hideHistoryLoading();
        view.showHistory(items);
    }

    @Override
    public void hideLoading() {
        view.hideHistoryLoading();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
