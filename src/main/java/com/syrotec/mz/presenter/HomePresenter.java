/*
 * Feeds the profile screen. loadAdvertisements starts two model requests, default income and
 * banners, and saveUserInfo requests the account. The model answers through the ProfitView
 * callbacks here. Banners are shown and cached, and the default profit, bank list and invite price
 * go to the view. The account JSON is parsed twice with Gson, once as UserInfo and once as
 * UserAccountInfo. Both failure paths hide the loading view and show a network error.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.syrotec.mz.contract.HomeService;
import com.syrotec.mz.contract.impl.HomeServiceImpl;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ProfitView;
import com.syrotec.mz.view.ProfileView;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter implements ProfitView {

    private ProfileView view;
    private HomeService model;

    public HomePresenter(ProfileView view) {
        this.view = view;
        model = new HomeServiceImpl();
    }

    public void loadAdvertisements(Context context, String screenHeight) {
        // The default income is loaded with the banners; it is the only source of the saved
        // DefaultProfit and bank list.
        model.loadDefaultIncome(context, this);
        // screenHeight is passed on as a string and not read here.
        model.loadBanners(context, screenHeight, this);
    }

    public void saveUserInfo(Context context, UserInfo userInfo) {
        // This only requests the account info, and the result arrives in onAccountInfoLoaded.
        model.loadAccountInfo(context, userInfo, this);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Banners are requested only when the network is available.
        return view.isNetworkAvailable();
    }

    @Override
    public void onOffline() {
        view.showOffline();
    }

    @Override
    public void showAdvertisements(ArrayList<Advertisement> advertisements) {
        // Shown, then cached for offline use.
        view.showBanners(advertisements);
        view.saveBanners(advertisements);
    }

    @Override
    public void showDefaultProfit(DefaultProfit defaultProfit) {
        view.showDefaultProfit(defaultProfit);
    }

    @Override
    public void onBankList(String bankList) {
        // The "|"-separated bank names, stored for the bank pickers.
        view.saveBankList(bankList);
    }

    @Override
    public void onPriceInvite(String priceInvite) {
        // The value is passed to the view as received, with no parsing.
        view.showPriceInvite(priceInvite);
    }

    @Override
    public void onAccountInfoLoaded(Context context, String json) {
        // The account answer holds both the user fields and the account sums.
        Gson gson = new Gson();
        view.showUserInfo(gson.fromJson(json, UserInfo.class));
        view.showAccountInfo(gson.fromJson(json, UserAccountInfo.class));
    }

    @Override
    public UserInfo getUser() {
        // Always returns null, so this callback never supplies a user. saveUserInfo hands the user
        // to the model directly instead.
        return null;
    }

    @Override
    public void onAccountInfoFailed() {
        view.hideLoadingView();
        view.showNetworkError();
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
