package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.SignInService;
import com.syrotec.mz.view.callback.SignCallback;

public class SignInServiceImpl implements SignInService {
    @Override
    public void sign(Context context, String clientId, String registrationID, String userId, String deviceType, String sdkVersion, String cityId, String scmToken, SignCallback userInfoView) {
        // clientId, registrationID and sdkVersion must be non-empty; each empty one stops the call
        // with its own callback.
        if(TextUtils.isEmpty(clientId)){
            userInfoView.onPhoneEmpty();
            return;
        }

        if(TextUtils.isEmpty(registrationID)){
            userInfoView.onPasswordEmpty();
            return;
        }

        if(TextUtils.isEmpty(sdkVersion)){
            userInfoView.onUserNameEmpty();
            return;
        }

        // The literal none in any case is sent as an empty string, so NONE and none both become
        // empty.
        if(clientId.equalsIgnoreCase("none")){
            clientId="";
        }
        if(registrationID.equalsIgnoreCase("none")){
            registrationID="";
        }
        if(sdkVersion.equalsIgnoreCase("none")){
            sdkVersion="";
        }
        ApiClient apiClient = new ApiClient();
        apiClient.sign(context, clientId, registrationID, userId, deviceType, sdkVersion, cityId, scmToken, userInfoView);
    }
}
