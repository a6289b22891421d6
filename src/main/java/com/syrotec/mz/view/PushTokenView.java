package com.syrotec.mz.view;

import android.content.Context;

/**
 * Outcome of registering the push token with the server.
 */
public interface PushTokenView {
    /**
     * 注册失败。
     * @param context 上下文
     * @param deviceToken 推送 token
     */
    void onTokenRegisterFailed(Context context, String deviceToken);

    /**
     * 注册成功，保存 token。
     * @param context 上下文
     * @param deviceToken 推送 token
     */
    void onTokenRegistered(Context context, String deviceToken);
}
