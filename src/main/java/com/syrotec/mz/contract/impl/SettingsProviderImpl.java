/*
 * Serves the account settings page: refreshAccountInfo asks ApiClient for user info with results
 * on AccountView, while getSettingItems builds the rows locally with no I/O. The rows are three
 * common entries, a spacer, then the about entry, and the invite and cash rows show values only
 * when the account data has them.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.R;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SettingsProvider;
import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AccountView;

import java.util.ArrayList;
import java.util.List;

public class SettingsProviderImpl implements SettingsProvider {
    @Override
    public void refreshAccountInfo(Context context, UserInfo userInfo, AccountView accountView) {
        System.out.println("获取用户账户信息 。。。。。。。。。。");
        ApiClient apiClient = new ApiClient();
        apiClient.fetchUserInfo(context, userInfo, accountView);
    }

    @Override
    public List<MySetting> getSettingItems(UserAccountInfo userAccount, AccountView accountView) {
        List<MySetting> mySettingList = new ArrayList<>();

        UserInfo userInfo = accountView.getUser();

        List<MySetting> commonSettingList = new ArrayList<>();
        // 小类列表
        MySetting friend = new MySetting();
        // The invite count shows only when channels parses to a positive int, so "3" gives 已邀请3人
        // and "0" gives no value; a non-numeric string makes parseInt throw NumberFormatException.
        if(null!=userAccount && null!=userAccount.getChannels() && Integer.parseInt(userAccount.getChannels())>0){
            friend = new MySetting("邀请好友",String.format("已邀请%s人",userAccount.getChannels()),true);
        }else{
            friend = new MySetting("邀请好友",null,true);
        }
        friend.setIconId(R.drawable.iniv);
        commonSettingList.add(friend);

        MySetting withdraw;
        // Cash is shown as given after a ￥ sign, so "12.50" becomes ￥12.50 with no number
        // formatting; a null account or null cash leaves the value empty.
        if(null!=userAccount && null!=userAccount.getCash()){
            withdraw = new MySetting("提现",String.format("￥%s",userAccount.getCash()),true);
        }else{
            withdraw = new MySetting("提现", null, true);
        }
        withdraw.setIconId(R.drawable.money);
        commonSettingList.add(withdraw);

        MySetting setting = new MySetting("设置",null,true);
        setting.setIconId(R.drawable.setting_user);
        commonSettingList.add(setting);

        mySettingList.addAll(commonSettingList);
        // 添加空对象隔开
        mySettingList.add(new MySetting(true));

        List<MySetting> aboutSettings = new ArrayList<>();
        MySetting about = new MySetting("关于米钻",null,true);
        about.setIconId(R.drawable.about);
        aboutSettings.add(about);
        mySettingList.addAll(aboutSettings);
        return mySettingList;
    }
}
