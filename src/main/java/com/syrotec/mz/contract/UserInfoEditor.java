package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;

public interface UserInfoEditor{
    /**
     * Implementation sends info through exchangeGoods, with results on countView.
     */
    void modifyUserInfo(Context context, UserInfo userInfo, String info, GoodsExchangeCallback countView);
}
