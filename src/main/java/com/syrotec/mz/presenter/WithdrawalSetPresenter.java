package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.WithdrawalSetModel;
import com.syrotec.mz.contract.impl.WithdrawalSetModelImpl;
import com.syrotec.mz.view.callback.RefreshView;
import com.syrotec.mz.view.ListView2;

/**
 * Relays RefreshView callbacks to the ListView2. model is created but never called here.
 */
public class WithdrawalSetPresenter extends BasePresenter implements RefreshView {

    private ListView2 view;
    private WithdrawalSetModel model;

    public WithdrawalSetPresenter(ListView2 view) {
        this.view = view;
        model = new WithdrawalSetModelImpl();
    }

    @Override
    public void showRefreshing() {
        view.showList();
        view.onRefreshList();
    }

    @Override
    public void onLoadMore() {
        view.showList();
        view.showListEmpty();
    }

    @Override
    public void hideLoading() {
        view.onLoadMoreList();
    }

    @Override
    public void showError(int errorCode) {

    }
}
