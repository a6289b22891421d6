package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SmsCodeModel;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;
import com.syrotec.mz.util.StringCodec;

import cn.smssdk.SMSSDK;

public class SmsCodeModelImpl implements SmsCodeModel {

    @Override
    public void checkRegistered(Context context, String mobile, PhoneVerifyCallback callback) {
        // An empty mobile reports onPhoneEmpty and one failing StringCodec.isValid reports
        // onPhoneInvalid. Neither case reaches the network.
        if (TextUtils.isEmpty(mobile)) {
            callback.onPhoneEmpty();
        } else if (!StringCodec.isValid(mobile)) {
            callback.onPhoneInvalid();
        } else {
            ApiClient client = new ApiClient();
            client.checkRegistered(context, mobile, callback);
        }
    }

    @Override
    public void submitCode(String mobile, String code, PhoneVerifyCallback callback) {
        // The code is checked before the mobile, so an empty code reports onCodeEmpty even when the
        // mobile is also empty.
        if (TextUtils.isEmpty(code)) {
            callback.onCodeEmpty();
        } else if (TextUtils.isEmpty(mobile)) {
            callback.onPhoneEmpty();
        } else {
            SMSSDK.submitVerificationCode("86", mobile, code);
        }
    }
}
