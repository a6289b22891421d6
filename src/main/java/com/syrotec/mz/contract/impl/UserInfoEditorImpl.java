package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.UserInfoEditor;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

public class UserInfoEditorImpl implements UserInfoEditor{
    @Override
    public void modifyUserInfo(Context context, UserInfo userInfo, String info, GoodsExchangeCallback countView) {
        // No local checks are made; info goes to exchangeGoods unchanged, with results on
        // countView.
        ApiClient apiClient = new ApiClient();
        apiClient.exchangeGoods(context, userInfo, info, countView);
    }
}
