/*
 * Base for screens that show a single fragment. Subclasses supply it through newFragment, and
 * onCreate adds it to the container only on a fresh start. It also reports resume and pause to
 * MobclickAgent and offers back as a layout click handler.
 */
package com.syrotec.mz.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syrotec.mz.R;
import com.umeng.analytics.MobclickAgent;

/**
 * A screen that shows one fragment in activity_common's container, in the way of CompleteSignActivity.
 */
public abstract class FragmentHostActivity extends FragmentActivity {

    /**
     * Called from onCreate only when there is no saved state, after the content view is set.
     */
    protected abstract Fragment newFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common);

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, newFragment()).commit();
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
