/*
 * Supplies a new AppDetailFragment for FragmentHostActivity. After recreation, the restored
 * fragment is kept instead.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.AppDetailFragment;

/**
 * Description:  任务应用详情
 */
public class AppTaskDetailActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new AppDetailFragment();
    }
}
