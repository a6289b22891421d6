/*
 * Confirm handler for AccountInfoFragment's sex dialog. It relies on the fragment's
 * package-visible sexDialog, sexPicker, sexUpdater and activity fields. The UserInfo is fixed when
 * the listener is built.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.UserInfo;

class AccountInfoSexConfirmListener implements View.OnClickListener {
	final AccountInfoFragment fragment;
	final UserInfo userInfo;

	AccountInfoSexConfirmListener(AccountInfoFragment fragment, UserInfo userInfo) {
		this.fragment = fragment;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then submits the sex chosen on the fragment's current picker, together
		// with the userInfo captured at open.
		fragment.sexDialog.dismiss();		
		fragment.sexUpdater.updateSex(fragment.activity, userInfo, fragment.sexPicker.getSelectedSex());
	}

}
