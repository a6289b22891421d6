package com.syrotec.mz.view;

import com.syrotec.mz.pojo.UserInfo;

/**
 * Login screen contract: code sending, success carrying the user, and failure carrying an int
 * code.
 */
public interface LoginView extends BaseView {
    /**
     * 清空输入框。
     */
    void clearInput();
    /**
     * 发送验证码回调。
     */
    void onSendCode();
    /**
     * 登录成功回调。
     * @param userInfo 用户信息
     */
    void onLoginSuccess(UserInfo userInfo);
    /**
     * 登录失败回调。
     * @param error 错误码
     */
    void onLoginError(int error);
    /**
     * 点击用户协议回调。
     */
    void onAgreementClick();
}
