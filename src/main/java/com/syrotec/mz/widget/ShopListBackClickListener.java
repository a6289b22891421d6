/*
 * Lets the shop list screen's back button act like the system back key on the host activity.
 */
package com.syrotec.mz.widget;

import android.view.View;

class ShopListBackClickListener implements View.OnClickListener {
    final ShopListFragment shop;

    ShopListBackClickListener(ShopListFragment shopListFragment) {
        this.shop = shopListFragment;
    }

    @Override
    public void onClick(View v) {
        this.shop.activity.onBackPressed();
    }
}
