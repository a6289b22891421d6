/*
 * Supplies FragmentHostActivity with a new TaskTabFragment each time newFragment is called.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.TaskTabFragment;

/**
 * Description:  天天赚
 */
public class TtzuanActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new TaskTabFragment();
    }
}
