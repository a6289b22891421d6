/*
 * Holds the shop list fragment for the share button's click handler, whose onClick takes no
 * action.
 */
package com.syrotec.mz.widget;

import android.view.View;

class ShopShareClickListener implements View.OnClickListener {
    final ShopListFragment shop;

    ShopShareClickListener(ShopListFragment shopListFragment) {
        this.shop = shopListFragment;
    }

    @Override
    public void onClick(View v) {

    }
}
