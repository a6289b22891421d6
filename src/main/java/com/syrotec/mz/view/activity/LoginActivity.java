/*
 * Decides whether to show the login form or the home screen. With no stored user JSON, or when
 * started with the extra "login" set to "login", it shows MainLoginFragment in the shared base
 * layout with its radio group hidden. Otherwise it opens HomeActivity and closes itself. A touch
 * outside a text field hides the soft keyboard.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.widget.MainLoginFragment;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends FragmentActivity {
    private RadioGroup radioGroup;
    private Context context;
    private MainLoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radioGroup.setVisibility(View.GONE);

        Intent intent = getIntent();
        String login = intent.getStringExtra("login");
        String json = ApplicationController.getUserInfoJson(context);
        // The "login" extra lets a caller force the form even when a user is already stored.
        if (json.equals("") || "login".equals(login)) {
            loginFragment = new MainLoginFragment();
            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores it, so adding it again would create a duplicate.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, loginFragment)
                        .commit();
            }
        } else {
            startActivity(new Intent(context, HomeActivity.class));
            this.finish();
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

    /**
     * This runs on each touch-down before normal dispatch, so the touch still reaches its target
     * after the keyboard hides.
     */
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
