package com.syrotec.mz.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final AboutSyrotecFragment fragment;

	DismissClickListener(AboutSyrotecFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
