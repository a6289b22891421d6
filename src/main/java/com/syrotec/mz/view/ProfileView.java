/*
 * Profile screen contract built on BaseView. It has show methods for the user, account, default
 * profit, invite price and banners, save hooks for a bank list string and for banners, an offline
 * state and a network check the caller can query.
 */
package com.syrotec.mz.view;

import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;

import java.util.ArrayList;

public interface ProfileView extends BaseView {
    void saveBankList(String bankList);
    void showPriceInvite(String priceInvite);
    void showBanners(ArrayList<Advertisement> ads);
    void saveBanners(ArrayList<Advertisement> ads);
    void showDefaultProfit(DefaultProfit profit);
    void showAccountInfo(UserAccountInfo info);
    void showUserInfo(UserInfo userInfo);
    void showOffline();
    boolean isNetworkAvailable();
}
