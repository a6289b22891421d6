/*
 * Hosts the password-recovery fragment in the shared single-container layout. It hides the soft
 * keyboard when the user touches outside the focused text field, and analytics session tracking
 * follows onResume and onPause.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.syrotec.mz.R;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.widget.ForgetPwdFragment;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends FragmentActivity {

	private ForgetPwdFragment forgetPwdFragment;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		forgetPwdFragment = new ForgetPwdFragment();
		// On recreation the fragment manager restores the fragment by itself; adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, forgetPwdFragment).commit();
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

	public void back(View view) {
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// The check runs only on ACTION_DOWN, so the keyboard is dismissed once per touch and
			// not on every move event.
			if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
				KeyboardUtils.hideKeyboard(context, v.getWindowToken());
			}
		}
		// The event always goes on to normal dispatch, so the touch still reaches its target.
		return super.dispatchTouchEvent(ev);
	}

}
