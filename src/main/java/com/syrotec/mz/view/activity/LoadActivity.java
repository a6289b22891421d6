/*
 * Reads the isFirstIn flag from first_pref, treating a missing value as true, and sends
 * LoadHandler message 1001 or 1000 to match. goToGuide and goToLogin each start their screen and
 * finish this one, so back does not return to it.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher: the guide on the first start (until GuidePagerAdapter clears first_pref/isFirstIn),
 * the login screen after that.
 */
public class LoadActivity extends Activity {

	private LoadHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new LoadHandler(this);
		SharedPreferences sp = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		handler.sendEmptyMessage(sp.getBoolean("isFirstIn", true) ? 1001 : 1000);
	}

	void goToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	void goToGuide() {
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}
}
