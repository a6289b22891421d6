/*
 * Loads one page of promotions near a position. loadPromotes forwards longitude, latitude, page
 * and keyword, all strings, to the model with this object as the callback. A result hides loading,
 * sets the page total and then shows the list. A failure hides loading and shows a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PromoteLoader;
import com.syrotec.mz.contract.impl.PromoteLoaderImpl;
import com.syrotec.mz.pojo.PromoteInfo;
import com.syrotec.mz.view.PromoteView;

import java.util.List;

/**
 * The callback interface is written in full because the imported view type is also named
 * PromoteView.
 */
public class PromotePresenter extends BasePresenter implements com.syrotec.mz.view.callback.PromoteView {

    private PromoteView view;
    private PromoteLoader model;

    public PromotePresenter(PromoteView view) {
        this.view = view;
        model = new PromoteLoaderImpl();
    }

    public void loadPromotes(Context context, String longitude, String latitude, String page, String keyword, boolean showLoading) {
        // showLoading only decides whether showPromoteLoading runs first.
        if (showLoading) {
            view.showPromoteLoading();
        }
        model.loadPromotes(context, longitude, latitude, page, keyword, this);
    }

    @Override
    public boolean isNetworkAvailable() {
        // The request is sent only when the network is available.
        return view.isNetworkAvailable();
    }

    @Override
    public void showPromotes(List<PromoteInfo> promotes, int totalPage) {
        // Both callbacks call hidePromoteLoading first; the list then hides the empty view when it
        // has items.
        view.hidePromoteLoading();
        view.setPageCount(totalPage);
        view.showPromotes(promotes);
    }

    @Override
    public void hideLoading() {
        view.hidePromoteLoading();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
