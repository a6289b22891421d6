package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.CityService;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.ProfitView;

public class CityServiceImpl implements CityService {

    @Override
    public void loadAppConfig(Context context, ProfitView profitView) {
        // No local checks are made, so the request runs on every call.
        ApiClient apiClient = new ApiClient();
        apiClient.getDefaultIncome(context,profitView);
    }

    @Override
    public void loadCityData(Context context, String messageNum, ProfitView profitView) {
        // With profit disabled, the view is hidden and no banner request goes out.
        if(!profitView.isNetworkAvailable()){
            profitView.onOffline();
            return;
        }
        ApiClient apiClient = new ApiClient();
        apiClient.fetchBannerConfig(context,messageNum,profitView);
    }

    @Override
    public void loadAccountInfo(Context context, UserInfo userInfo, AccountView accountView) {
        System.out.println("获取用户账户信息 。。。。。。。。。。");
        // Sends the same request as SettingsProviderImpl.refreshAccountInfo.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchUserInfo(context, userInfo, accountView);
    }
}
