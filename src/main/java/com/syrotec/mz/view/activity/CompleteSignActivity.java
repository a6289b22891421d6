/*
 * Hosts the sign-completion screen by placing a CompleteSignFragment into the shared
 * activity_common container, reports resume and pause to MobclickAgent, and hides the soft
 * keyboard when a touch starts outside the focused text field.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.syrotec.mz.R;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.widget.CompleteSignFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:  完善签名页面
 */
public class CompleteSignActivity extends FragmentActivity {

    private CompleteSignFragment signFragment;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common);

        // A new fragment is built on every creation, but it is only attached on a fresh start.
        signFragment = new CompleteSignFragment();

        // On recreation the fragment manager restores the fragment added earlier, so this check
        // keeps a second copy from being stacked into the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, signFragment).commit();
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture is checked, so moves and lifts never trigger the
        // keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, ev))
                KeyboardUtils.hideKeyboard(this.context,v.getWindowToken());
        }
        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(ev);
    }

}
