package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.SignCallback;

/**
 * 注册
 */
public interface SignUpService {
    /**
     * An empty mobile, password or user name stops the call before any request.
     */
    void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName, String userId, String channel, SignCallback signCallback);
}
