/*
 * Supplies FragmentHostActivity with a new CashFragment each time newFragment is called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.CashFragment;

/**
 * Description:  提现设置：银行卡 / 支付宝
 */
public class WihtDrawalsetActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new CashFragment();
    }
}
