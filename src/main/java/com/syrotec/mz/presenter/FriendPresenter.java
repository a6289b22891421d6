package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.ProductLoader;
import com.syrotec.mz.contract.impl.ProductLoaderImpl;
import com.syrotec.mz.pojo.Friend;
import com.syrotec.mz.view.callback.FriendView;
import com.syrotec.mz.view.FriendListView;

import java.util.List;

public class FriendPresenter extends BasePresenter implements FriendView {

    private FriendListView view;
    private ProductLoader model;

    public FriendPresenter(FriendListView view) {
        this.view = view;
        model = new ProductLoaderImpl();
    }


    public void loadFriends(Context context, String userId) {
        // hideLoading3 runs before the request.
        view.hideLoading3();
        model.loadProductList(context, userId, this);
    }

    @Override
    public void showFriends(List<Friend> items) {
        // Both callbacks call onRetry before their own view method.
        view.onRetry();
        view.showFriends(items);
    }

    @Override
    public void hideLoading() {
        view.onRetry();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
