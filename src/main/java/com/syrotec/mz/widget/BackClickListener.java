/*
 * Click handler that closes the activity hosting the given task tab fragment when tapped.
 */
package com.syrotec.mz.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TaskTabFragment fragment;

	BackClickListener(TaskTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		 fragment.getActivity().finish();
	}
}
