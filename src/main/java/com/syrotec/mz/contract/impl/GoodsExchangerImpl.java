/*
 * Implements GoodsExchanger by handing each exchange to a new ApiClient. Nothing is kept between
 * calls, so calling twice with the same goods id sends two exchange requests.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.GoodsExchanger;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

public class GoodsExchangerImpl implements GoodsExchanger{
    @Override
    public void exchangeGoods(Context context, UserInfo userInfo, String goodsId, GoodsExchangeCallback goodsExchangeCallback) {
        // No local checks are made; the goods id goes to exchangeGoods unchanged, with results on
        // goodsExchangeCallback.
        ApiClient apiClient = new ApiClient();
        apiClient.exchangeGoods(context, userInfo, goodsId, goodsExchangeCallback);
    }
}
