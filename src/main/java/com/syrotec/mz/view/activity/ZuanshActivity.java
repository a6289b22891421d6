/*
 * Supplies FragmentHostActivity with a new UncompletedCustomerTaskFragment each time newFragment
 * is called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.UncompletedCustomerTaskFragment;

/**
 * Description:  钻石汇
 */
public class ZuanshActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new UncompletedCustomerTaskFragment();
    }
}
