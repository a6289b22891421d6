package com.syrotec.mz.view.activity;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.BaseView;

/**
 * Screen contract for the account page. showLoadingView and hideLoadingView are redeclared from BaseView.
 */
public interface AccountView extends BaseView {
    void showLoading2();
    void showError();
    void hideLoading2();
    void showUserInfo(UserInfo userInfo);
    void reloadData();
    @Override
    void showLoadingView();
    @Override
    void hideLoadingView();
}
