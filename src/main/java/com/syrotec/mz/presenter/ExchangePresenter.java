/*
 * Exchanges one goods item by id for the given user. exchangeGoods asks the model, which answers
 * through the GoodsExchangeCallback methods. Success calls the view's onExchangeSuccess, a failure
 * hands its int code to showExchangeResult, and hideLoading turns into a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.GoodsExchanger;
import com.syrotec.mz.contract.impl.GoodsExchangerImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;
import com.syrotec.mz.view.GoodsExchangeView;

public class ExchangePresenter extends BasePresenter implements GoodsExchangeCallback {

    private GoodsExchangeView view;
    private GoodsExchanger model;

    public ExchangePresenter(GoodsExchangeView view) {
        this.view = view;
        model = new GoodsExchangerImpl();
    }

    public void exchangeGoods(Context context, UserInfo user, String goodsId) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.exchangeGoods(context, user, goodsId, this);
    }

    @Override
    public void onExchangeSuccess() {
        // Every callback calls hideLoadingView first, then its own view method.
        view.hideLoadingView();
        view.onExchangeSuccess();
    }

    @Override
    public void onExchangeFailed(int code) {
        view.hideLoadingView();
        // The code reaches the view unchanged. This presenter does not map it to a message.
        view.showExchangeResult(code);
    }

    @Override
    public void hideLoading() {
        view.hideLoadingView();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
