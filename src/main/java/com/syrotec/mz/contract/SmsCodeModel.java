/*
 * Contract for phone verification. checkRegistered takes a Context while submitCode does not, and
 * both report to a PhoneVerifyCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.PhoneVerifyCallback;

/**
 * 短信验证码
 */
public interface SmsCodeModel {
    /**
     * A registration check sent to the server, and a code submit to the SMS SDK.
     */
    void checkRegistered(Context context, String mobile, PhoneVerifyCallback profileView);

    void submitCode(String mobile, String code, PhoneVerifyCallback profileView);
}
