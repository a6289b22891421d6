package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.PhoneVerifyCallback;

/**
 * 获取收货地址
 */
public interface AddressQuery {
    /**
     * Two lookups: one with a context, one by user id without it.
     */
    void queryAddress(Context context, String sessionUserId, PhoneVerifyCallback profileView);

    void queryAddressByCode(String userId, String sessionUserId, PhoneVerifyCallback profileView);
}
