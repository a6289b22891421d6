/*
 * Closes the About screen's dialog when its button is pressed and does nothing else with the
 * fragment it holds.
 */
package com.syrotec.mz.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final AboutSyrotecFragment fragment;

	DismissClickListener(AboutSyrotecFragment paramAboutSyrotecFragment)
	{
		this.fragment = paramAboutSyrotecFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
