package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.ProductLoader;
import com.syrotec.mz.view.callback.FriendView;

public class ProductLoaderImpl implements  ProductLoader{
    @Override
    public void loadProductList(Context context, String phone, FriendView friendView) {
        // No local checks are made; the phone goes to fetchFriendList as given.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchFriendList(context,phone,friendView);
    }
}
