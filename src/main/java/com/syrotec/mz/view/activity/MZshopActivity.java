/*
 * Shop screen that starts with PromoteFragment as the base fragment and stacks ShopListFragment
 * over it in a back-stack transaction.
 */
package com.syrotec.mz.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.PromoteFragment;
import com.syrotec.mz.widget.ShopListFragment;

/**
 * Description:  米钻商城
 */
public class MZshopActivity extends FragmentHostActivity {

    private Fragment promote;

    @Override
    protected Fragment newFragment() {
        promote = new PromoteFragment();
        return promote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first, because super.onCreate calls newFragment, which sets promote
        // before it is hidden below. On recreation promote stays null, but this block is skipped.
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The home page's promote button opens this screen: the shop list on top, the nearby deals
            // (PromoteFragment) under it. Both back buttons call onBackPressed: the shop's shows the deals,
            // the deals' ends the screen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ShopListFragment()).hide(promote).addToBackStack(null).commit();
        }
    }
}
