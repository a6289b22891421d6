package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.CompletionListener;
import com.syrotec.mz.contract.impl.SignModelImpl;
import com.syrotec.mz.view.callback.RefreshView;
import com.syrotec.mz.view.ListView2;

/**
 * Relays RefreshView callbacks to the ListView2. model is created but never called here.
 */
public class SignPresenter extends BasePresenter implements RefreshView {

    private ListView2 view;
    private CompletionListener model;

    public SignPresenter(ListView2 view) {
        this.view = view;
        model = new SignModelImpl();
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
