/*
 * Loads the notice list. loadNotices asks the model, which replies through the callback interface
 * implemented here. A list hides the loading view and is then shown. hideLoading hides it and
 * shows a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.NoticeLoader;
import com.syrotec.mz.contract.impl.NoticeLoaderImpl;
import com.syrotec.mz.pojo.NoticeInfo;
import com.syrotec.mz.view.NoticeView;

import java.util.List;

/**
 * Two types share the name NoticeView, so the callback interface is written in full to tell it
 * from the imported view.
 */
public class NoticePresenter extends BasePresenter implements com.syrotec.mz.view.callback.NoticeView {

    private NoticeView view;
    private NoticeLoader model;

    public NoticePresenter(NoticeView view) {
        this.view = view;
        model = new NoticeLoaderImpl();
    }

    public void loadNotices(Context context) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.loadNotices(context, this);
    }

    @Override
    public void showNotices(List<NoticeInfo> notices) {
        view.hideLoadingView();
        view.showNotices(notices);
    }

    @Override
    public boolean hasNotices() {
        // Always true, so loading stays until the answer arrives.
        return true;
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
