/*
 * Gives FragmentHostActivity a FriendListFragment to place in its container when the activity
 * starts fresh.
 */
package com.syrotec.mz.view.activity;

import android.support.v4.app.Fragment;

import com.syrotec.mz.widget.FriendListFragment;

/**
 * Description:  好友列表
 */
public class FriendListActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new FriendListFragment();
    }
}
