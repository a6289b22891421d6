/*
 * Supplies AccountInfoFragment as the single fragment that FragmentHostActivity adds to its
 * container on first creation.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.AccountInfoFragment;

/**
 * Description:  我的帐号
 */
public class AccountInfoActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new AccountInfoFragment();
    }
}
