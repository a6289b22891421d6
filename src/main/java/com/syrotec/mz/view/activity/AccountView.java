package com.syrotec.mz.view.activity;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.BaseView;

/**
 * Screen contract for the account page. hideLoading3 and onRetry are redeclared from BaseView.
 */
public interface AccountView extends BaseView {
    void showLoading2();
    void showError();
    void hideLoading2();
    void showUserInfo(UserInfo userInfo);
    void reloadData();
    @Override
    void hideLoading3();
    @Override
    void onRetry();
}
