package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.ProfileView;

/**
 * 短信验证码
 */
public interface SmsCodeModel {
    /**
     * A registration check sent to the server, and a code submit to the SMS SDK.
     */
    void checkRegistered(Context context, String mobile, ProfileView profileView);

    void submitCode(String mobile, String code, ProfileView profileView);
}
