/*
 * Opens SignActivity with the extra forSign set to the string "true", then finishes the profile
 * activity so back does not return to it.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;

import com.syrotec.mz.view.activity.SignActivity;

class SignJumpListener implements View.OnClickListener {
	final PerfectInfoFragment fragment;

	SignJumpListener(PerfectInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent sign = new Intent(fragment.activity,SignActivity.class);
		sign.putExtra("forSign", "true");
		fragment.startActivity(sign);
		fragment.activity.finish();
	}
}
