/*
 * Routes taps on an advertisement image by the advertisement's type: a null type or "1" opens the
 * ad web page, "2" opens the sweepstakes screen, and any other type does nothing.
 */
package com.syrotec.mz.widget;

import android.view.View;

class AdvClickListener implements View.OnClickListener {
	final AdvFragment fragment;

	AdvClickListener(AdvFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.advertisement.getType() != null && !fragment.advertisement.getType().equals("1")){
			if (fragment.advertisement.getType() != null && fragment.advertisement.getType().equals("2"))
				fragment.openSweepstakes();
		}else{
			fragment.openAdWebPage();
		}

	}

}
