package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.ShopListFragment;

/**
 * Description:  米钻商城
 */
public class MZshopActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new ShopListFragment();
    }
}
