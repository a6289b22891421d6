/*
 * Makes the shop screen's back button act like the system back key on the fragment's host
 * activity.
 */
package com.syrotec.mz.widget;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
    final ShopFragment shop;

    ShopBackClickListener(ShopFragment shopFragment) {
        this.shop = shopFragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is assigned in ShopFragment.onAttach, so this depends on the fragment being
        // attached.
        this.shop.activity.onBackPressed();
    }

}
