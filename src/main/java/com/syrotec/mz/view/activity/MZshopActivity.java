package com.syrotec.mz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.PromoteFragment;
import com.syrotec.mz.widget.ShopListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:  米钻商城
 */
public class MZshopActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common);

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // The home page's promote button opens this screen: the shop list on top, the nearby deals
            // (PromoteFragment) under it. Both back buttons call onBackPressed: the shop's shows the deals,
            // the deals' ends the screen.
            PromoteFragment promote = new PromoteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, promote).commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ShopListFragment()).hide(promote).addToBackStack(null).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void back(View view){
        finish();
    }
}
