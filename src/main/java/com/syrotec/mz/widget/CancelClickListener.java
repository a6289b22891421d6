/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package com.syrotec.mz.widget;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final HomeFragment fragment;
	
	CancelClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
