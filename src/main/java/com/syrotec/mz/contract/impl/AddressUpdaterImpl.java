/*
 * Checks the contact name and then the address of an address change, and only then hands both to a
 * fresh ApiClient. That client reports the outcome on the same AddressCallback.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.AddressUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AddressCallback;

public class AddressUpdaterImpl implements AddressUpdater {

    @Override
    public void updateAddress(Context context, UserInfo info, String name, String address, AddressCallback callback) {
        // An empty name stops here with onNameEmpty and an empty address stops with
        // onAddressEmpty. A request goes out only when both are non-empty.
        if (TextUtils.isEmpty(name)) {
            callback.onNameEmpty();
        } else if (TextUtils.isEmpty(address)) {
            callback.onAddressEmpty();
        } else {
            // TextUtils.isEmpty counts null as empty but not blanks, so a name or address of " "
            // passes and is sent as is.
            ApiClient client = new ApiClient();
            client.updateAddress(context, info, name, address, callback);
        }
    }
}
