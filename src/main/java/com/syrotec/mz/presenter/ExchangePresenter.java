package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.GoodsExchanger;
import com.syrotec.mz.contract.impl.GoodsExchangerImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.CountView;
import com.syrotec.mz.view.CollectView;

public class ExchangePresenter extends BasePresenter implements CountView {

    private CollectView view;
    private GoodsExchanger model;

    public ExchangePresenter(CollectView view) {
        this.view = view;
        model = new GoodsExchangerImpl();
    }

    public void exchangeGoods(Context context, UserInfo user, String goodsId) {
        // showEmpty runs before the request.
        view.showEmpty();
        model.exchangeGoods(context, user, goodsId, this);
    }

    @Override
    public void refreshCount() {
        // Every callback calls onSelectAll first, then its own view method.
        view.onSelectAll();
        view.onRefreshCollect();
    }

    @Override
    public void updateCount(int count) {
        view.onSelectAll();
        view.showCount(count);
    }

    @Override
    public void hideLoading() {
        view.onSelectAll();
        view.onDeleteClick();
    }

    @Override
    public void showError(int errorCode) {

    }
}
