/*
 * Provides NoticeListFragment for FragmentHostActivity, which calls newFragment only when there is
 * no saved state.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.NoticeListFragment;

/**
 * Description:  公告列表
 */
public class NoticeListActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new NoticeListFragment();
    }
}
