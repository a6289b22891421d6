/*
 * Supplies FragmentHostActivity with a new SetQqOfUserInfoFragment each time newFragment is
 * called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.SetQqOfUserInfoFragment;

/**
 * Description:  设置QQ号
 */
public class SetQqOfUserInfoActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new SetQqOfUserInfoFragment();
    }
}
