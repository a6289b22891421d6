/*
 * Supplies FragmentHostActivity with a new ShopFragment each time newFragment is called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.ShopFragment;

/**
 * Description:  兑换商城
 */
public class ShopActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new ShopFragment();
    }
}
