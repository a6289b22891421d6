package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AddressCallback;

/**
 * 保存新的收货地址
 */
public interface AddressUpdater {
    /**
     * Takes the name and address for this user's delivery address.
     */
    void updateAddress(Context context, UserInfo userInfo, String name, String address, AddressCallback addressCallback);
}
