/*
 * Contract for exchanging one goods item, chosen by id, for a user. The method returns nothing and
 * all outcomes go to the GoodsExchangeCallback.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

public interface GoodsExchanger{
    /**
     * Implementation sends the goods id through exchangeGoods, with results on goodsExchangeCallback.
     */
    void exchangeGoods(Context context, UserInfo userInfo, String goodsId, GoodsExchangeCallback goodsExchangeCallback);
}
