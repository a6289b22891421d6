package com.syrotec.mz.view.activity;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.BaseView;

/**
 * Screen contract for the login page. showLoadingView and hideLoadingView are redeclared from BaseView.
 */
public interface LoginView extends BaseView {
    void showPhoneInvalid();
    void openHome();
    void showPasswordEmpty();
    void saveUserInfo(UserInfo userInfo);
    void showPhoneEmpty();
    @Override
    void showLoadingView();
    @Override
    void hideLoadingView();
}
