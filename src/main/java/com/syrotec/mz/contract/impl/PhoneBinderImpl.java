package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PhoneBinder;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.PlayerView;

public class PhoneBinderImpl implements PhoneBinder {
    @Override
    public void bindPhone(Context context, UserInfo userInfo, String phone, PlayerView playerView) {
        // An empty phone, then a phone failing isValidNumericId, each stop with its own callback
        // before any request.
        if(TextUtils.isEmpty(phone)){
            playerView.play();
            return;
        }
        if(!StringCodec.isValidNumericId(phone)){
            playerView.pause();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.updateQq(context, userInfo, phone, playerView);
    }
}
