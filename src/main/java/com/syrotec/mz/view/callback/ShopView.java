/*
 * Screen callback that receives a shop list to display.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.MzShop;

import java.util.List;

public interface ShopView extends BaseView {

    public void showShops(List<MzShop> mzShopList);

}
