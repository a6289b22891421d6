/*
 * Contract for home screen data. Default income and banner config both report to a ProfitView,
 * while account info reports to an AccountView; none of the methods returns a value.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.ProfitView;

public interface HomeService {
    /**
     * Loads the default income, with no local checks.
     */
    void loadDefaultIncome(Context context, ProfitView profitView);
    /**
     * When profit is disabled, the view is hidden and nothing is requested.
     */
    void loadBanners(Context context, String height, ProfitView profitView);
    /**
     * Sends the same request as SettingsProvider.refreshAccountInfo.
     */
    void loadAccountInfo(Context context, UserInfo userInfo, AccountView accountView);
}
