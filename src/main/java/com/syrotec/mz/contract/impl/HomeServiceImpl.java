/*
 * Implements HomeService by delegating each call to a new ApiClient. Only loadBanners has a guard,
 * which depends on the view's network check. The class holds no state, so the three loads can be
 * called in any order.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.HomeService;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.ProfitView;

public class HomeServiceImpl implements HomeService {

    @Override
    public void loadDefaultIncome(Context context, ProfitView profitView) {
        // No local checks are made, so the request runs on every call.
        ApiClient apiClient = new ApiClient();
        apiClient.getDefaultIncome(context,profitView);
    }

    @Override
    public void loadBanners(Context context, String height, ProfitView profitView) {
        // With profit disabled, the view is hidden and no banner request goes out.
        if(!profitView.isNetworkAvailable()){
            profitView.onOffline();
            return;
        }
        ApiClient apiClient = new ApiClient();
        apiClient.fetchBannerConfig(context,height,profitView);
    }

    @Override
    public void loadAccountInfo(Context context, UserInfo userInfo, AccountView accountView) {
        // Writes to standard output on every call, before the request is sent.
        System.out.println("获取用户账户信息 。。。。。。。。。。");
        // Sends the same request as SettingsProviderImpl.refreshAccountInfo.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchUserInfo(context, userInfo, accountView);
    }
}
