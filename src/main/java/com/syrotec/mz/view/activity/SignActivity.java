/*
 * Decides at creation whether to show the sign fragment or forward to the home screen. It then
 * watches touch-down events and hides the soft keyboard when the user taps away from the focused
 * input.
 */
package com.syrotec.mz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.widget.SignFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Sign-up screen host. When stored user info already exists it skips straight to HomeActivity,
 * unless the caller forces the sign screen.
 */
public class SignActivity extends FragmentActivity {
	private SignFragment signFragment;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		// Only an empty stored string counts as no user; the mere presence of the extra forces the
		// sign screen, whatever its value.
		if(!ApplicationController.getUserInfoJson(context).equals("")
				&& !getIntent().hasExtra("forSign")){
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			// Finishing here removes this screen, so back from home does not land on it.
			finish();
		} else {
			signFragment = new SignFragment();
		
			// After recreation the fragment manager restores the earlier fragment, so adding it
			// again would stack a second copy.
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction().add(R.id.container, signFragment).commit();
			}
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

	public void back(View v) {
		finish();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (KeyboardUtils.isTouchOutsideEditText(v, event)
					&& v.getId() != R.id.forgetPwd_textView
					&& v.getId() != R.id.breakline_textView
					&& v.getId() != R.id.breakline_textView2) {
				// The three excluded text views can take a tap without dismissing the keyboard.
				KeyboardUtils.hideKeyboard(context, v.getWindowToken());
			}
		}
		
		return super.dispatchTouchEvent(event);
	}
}
