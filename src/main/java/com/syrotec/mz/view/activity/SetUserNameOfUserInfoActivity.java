/*
 * Supplies FragmentHostActivity with a new SetUserNameOfUserInfoFragment each time newFragment is
 * called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.SetUserNameOfUserInfoFragment;

/**
 * Description:  设置用户名
 */
public class SetUserNameOfUserInfoActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new SetUserNameOfUserInfoFragment();
    }
}
