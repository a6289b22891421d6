package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SmsCodeModel;
import com.syrotec.mz.view.callback.ProfileView;
import com.syrotec.mz.util.StringCodec;

import cn.smssdk.SMSSDK;

public class SmsCodeModelImpl implements SmsCodeModel {

    @Override
    public void checkRegistered(Context context, String mobile, ProfileView callback) {
        // An empty mobile reports onSuccess and one failing StringCodec.isValid reports onStart.
        // Neither case reaches the network.
        if (TextUtils.isEmpty(mobile)) {
            callback.onSuccess();
        } else if (!StringCodec.isValid(mobile)) {
            callback.onStart();
        } else {
            ApiClient client = new ApiClient();
            client.checkRegistered(context, mobile, callback);
        }
    }

    @Override
    public void submitCode(String mobile, String code, ProfileView callback) {
        // The code is checked before the mobile, so an empty code reports onFinish even when the
        // mobile is also empty.
        if (TextUtils.isEmpty(code)) {
            callback.onFinish();
        } else if (TextUtils.isEmpty(mobile)) {
            callback.onSuccess();
        } else {
            SMSSDK.submitVerificationCode("86", mobile, code);
        }
    }
}
