/*
 * Supplies PerfectInfoFragment as the sole content that FragmentHostActivity adds on a fresh
 * start.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.PerfectInfoFragment;

/**
 * Description:  新手任务：完善资料
 */
public class NewTaskActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new PerfectInfoFragment();
    }
}
