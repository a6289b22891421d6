/*
 * Drives the account settings screen. loadSettings shows the base rows at once, and saveAccount
 * asks the model to refresh the account, passing this object as the AccountView callback. On
 * success the JSON is parsed with Gson. The view is then told loading ended, the cash is saved and
 * the rows built from the account info are appended. Both failure paths give the view its failed
 * state plus a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.syrotec.mz.contract.SettingsProvider;
import com.syrotec.mz.contract.impl.SettingsProviderImpl;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.SettingView;

public class AccountPresenter extends BasePresenter implements AccountView {

    private SettingView view;
    private SettingsProvider model;

    public AccountPresenter(SettingView view) {
        this.view = view;
        model = new SettingsProviderImpl();
    }

    public void loadSettings() {
        // Shows the rows without account details until the account info arrives.
        view.showSettings(model.getSettingItems(null, this));
    }

    public void saveAccount(Context context, UserInfo userInfo, boolean showLoading) {
        if (showLoading) {
            view.showSettingsLoading();
        }
        // The refresh always runs. showLoading only decides whether the loading view appears
        // first.
        model.refreshAccountInfo(context, userInfo, this);
    }

    @Override
    public void onAccountInfoLoaded(Context context, String json) {
        // The cash goes to saveCash, which stores it in the saved user info.
        UserAccountInfo accountInfo = new Gson().fromJson(json, UserAccountInfo.class);
        view.onSettingsLoaded();
        view.saveCash(accountInfo.getCash());
        view.appendSettings(model.getSettingItems(accountInfo, this));
    }

    @Override
    public UserInfo getUser() {
        // Lets the model read the current user from the view.
        return view.getUserInfo();
    }

    @Override
    public void onAccountInfoFailed() {
        view.onSettingsLoadFailed();
        view.showNetworkError();
    }

    @Override
    public void hideLoading() {
        view.onSettingsLoadFailed();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
