/*
 * Click listener that SignFragment puts on its back layout; each click runs a back-press on the
 * fragment's activity.
 */
package com.syrotec.mz.widget;

import android.view.View;

class HeaderBackListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}

	final SignFragment fragment;

	HeaderBackListener(SignFragment signFragment) {
		fragment = signFragment;
	}
}
