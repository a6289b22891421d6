/*
 * Passes the new user name to NicknameUpdater with itself as callback and turns each outcome into
 * one UserNameSettingView call. Checks on the name are made in NicknameUpdater; this class only
 * maps results, and it shows the too-long case through showUserNameInvalid.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.NicknameUpdater;
import com.syrotec.mz.contract.impl.NicknameUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.UserNameSettingCallback;
import com.syrotec.mz.view.UserNameSettingView;

public class UserNamePresenter extends BasePresenter implements UserNameSettingCallback {

    private UserNameSettingView view;
    private NicknameUpdater model;

    public UserNamePresenter(UserNameSettingView view) {
        this.view = view;
        model = new NicknameUpdaterImpl();
    }

    public void updateUserName(Context context, UserInfo userInfo, String userName) {
        model.updateNickname(context, userInfo, userName, this);
    }

    @Override
    public void onUserNameEmpty() {
        // An empty user name.
        view.showUserNameEmpty();
    }

    @Override
    public void onUserNameTooLong() {
        // A user name longer than 24 characters.
        view.showUserNameInvalid();
    }

    /**
     * perfectResult is forwarded unchanged; its meaning is left to the view.
     */
    @Override
    public void onUserNameSaved(int perfectResult) {
        view.onUserNameSaved(perfectResult);
    }

    @Override
    public void onUserNameSaveFailed() {
        view.showUserNameSaveFailed();
    }

    /**
     * Only calls showNetworkError; no loading view is hidden on this path.
     */
    @Override
    public void hideLoading() {
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
