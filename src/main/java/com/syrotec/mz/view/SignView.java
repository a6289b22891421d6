package com.syrotec.mz.view;

import com.syrotec.mz.pojo.UserInfo;

/**
 * Sign-up contract: empty-field checks, success carrying the user, and failure carrying an int
 * code.
 */
public interface SignView extends BaseView {
    /**
     * 手机号为空提示。
     */
    void showPhoneEmpty();
    /**
     * 密码为空提示。
     */
    void showPasswordEmpty();
    /**
     * 注册成功回调。
     * @param userInfo 用户信息
     */
    void onSignSuccess(UserInfo userInfo);
    /**
     * 注册失败提示。
     * @param error 错误码
     */
    void showSignError(int error);
    /**
     * 用户名为空提示。
     */
    void showUserNameEmpty();
}
