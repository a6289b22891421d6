package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.UserInfo;

public interface UserInfoView extends BaseView {

    public void showUserLoading();
    public void showUserInfo(UserInfo userInfo);
    public void hideUserLoading();
    public void showCoins(int coin);
    public void showLogout();

}
