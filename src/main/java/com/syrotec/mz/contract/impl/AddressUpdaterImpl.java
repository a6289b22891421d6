package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.AddressUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ItemListView;

public class AddressUpdaterImpl implements AddressUpdater {

    @Override
    public void updateAddress(Context context, UserInfo info, String name, String address, ItemListView callback) {
        // An empty name stops here with showItems and an empty address stops with clearItems. A
        // request goes out only when both are non-empty.
        if (TextUtils.isEmpty(name)) {
            callback.showItems();
        } else if (TextUtils.isEmpty(address)) {
            callback.clearItems();
        } else {
            ApiClient client = new ApiClient();
            client.updateAddress(context, info, name, address, callback);
        }
    }
}
