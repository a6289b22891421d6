/*
 * Presenter for the friend list. loadFriends shows the loading view and asks FriendLoaderImpl for
 * the user's friends, passing this presenter as the callback. A result comes back through
 * showFriends, and hideLoading turns into a network-error message.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.FriendLoader;
import com.syrotec.mz.contract.impl.FriendLoaderImpl;
import com.syrotec.mz.pojo.Friend;
import com.syrotec.mz.view.callback.FriendView;
import com.syrotec.mz.view.FriendListView;

import java.util.List;

public class FriendPresenter extends BasePresenter implements FriendView {

    private FriendListView view;
    private FriendLoader model;

    public FriendPresenter(FriendListView view) {
        this.view = view;
        model = new FriendLoaderImpl();
    }


    public void loadFriends(Context context, String userId) {
        // showLoadingView runs before the request.
        view.showLoadingView();
        model.loadFriends(context, userId, this);
    }

    @Override
    public void showFriends(List<Friend> items) {
        // Both callbacks call hideLoadingView before their own view method.
        view.hideLoadingView();
        view.showFriends(items);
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
