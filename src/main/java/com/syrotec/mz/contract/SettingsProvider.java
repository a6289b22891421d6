/*
 * Declares two settings-page operations: a callback-based refresh of account info delivered to
 * AccountView, and a synchronous builder of the settings rows from a UserAccountInfo that may be
 * null.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;

import java.util.List;

public interface SettingsProvider {
    /**
     * Sends the same user info request as HomeService.loadAccountInfo.
     */
    void refreshAccountInfo(Context context, UserInfo userInfo, AccountView accountView);
    List<MySetting> getSettingItems(UserAccountInfo userAccount, AccountView accountView);
}
