/*
 * Opens the sign activity with the "forSign" extra set to "true" and finishes the hosting
 * activity, so leaving the sign activity does not return to it.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;

import com.syrotec.mz.view.activity.SignActivity;

class PhoneBindClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	PhoneBindClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, SignActivity.class);
		intent.putExtra("forSign", "true");
		fragment.startActivity(intent);
		fragment.activity.finish();
	}

}
