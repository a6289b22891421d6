package com.syrotec.mz.view;

/**
 * Logout screen contract; onLogout is the only callback added to BaseView.
 */
public interface LogoutView extends BaseView {
    /**
     * 退出登录回调。
     */
    void onLogout();
}
