package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.SignCallback;

/**
 * 签到
 */
public interface SignInService {
    /**
     * An empty clientId, registrationID or sdkVersion stops the call before any request.
     */
    void sign(Context context, String clientId, String registrationID, String userId, String deviceType, String sdkVersion, String cityId, String scmToken, SignCallback userInfoView);
}
