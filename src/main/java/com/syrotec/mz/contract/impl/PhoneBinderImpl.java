package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PhoneBinder;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.QqSettingCallback;

public class PhoneBinderImpl implements PhoneBinder {
    @Override
    public void bindPhone(Context context, UserInfo userInfo, String phone, QqSettingCallback playerView) {
        // An empty phone, then a phone failing isValidNumericId, each stop with its own callback
        // before any request.
        if(TextUtils.isEmpty(phone)){
            playerView.onQqEmpty();
            return;
        }
        if(!StringCodec.isValidNumericId(phone)){
            playerView.onQqInvalid();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.loadCooperationTasks(context, userInfo, phone, playerView);
    }
}
