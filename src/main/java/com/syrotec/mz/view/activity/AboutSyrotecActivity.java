/*
 * Hosts AboutSyrotecFragment in FragmentHostActivity's container, which adds it only on a fresh
 * start.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.AboutSyrotecFragment;

/**
 * Description:  关于我们
 */
public class AboutSyrotecActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new AboutSyrotecFragment();
    }
}
