package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.AddressUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ItemListView;

public class BindPhoneModelImpl implements AddressUpdater {

    @Override
    public void updateAddress(Context context, UserInfo info, String address, String from, ItemListView callback) {
        // An empty address stops here with showItems and an empty from stops with clearItems. A
        // request goes out only when both are non-empty.
        if (TextUtils.isEmpty(address)) {
            callback.showItems();
        } else if (TextUtils.isEmpty(from)) {
            callback.clearItems();
        } else {
            ApiClient client = new ApiClient();
            client.updateAddress(context, info, address, from, callback);
        }
    }
}
