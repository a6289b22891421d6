/*
 * Hosts LoginAgainFragment in the shared base layout with its radio group hidden, and hides the
 * soft keyboard when a touch lands outside the focused text field. It does no check of stored user
 * data before showing the fragment.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.syrotec.mz.R;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.widget.LoginAgainFragment;
import com.umeng.analytics.MobclickAgent;

public class LoginAgianActivity extends FragmentActivity {
    private RadioGroup radioGroup;
    private Context context;
    private LoginAgainFragment loginAgainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radioGroup.setVisibility(View.GONE);

        loginAgainFragment = new LoginAgainFragment();
        // Added only on a fresh start, since after recreation the fragment manager restores the
        // fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, loginAgainFragment).commit();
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(view, event)) {
                KeyboardUtils.hideKeyboard(context, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
