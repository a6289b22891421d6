/*
 * Confirm handler for AccountInfoFragment's birthday dialog. It relies on the fragment's
 * package-visible birthdayDialog, birthdayPicker, birthdayUpdater and activity fields. The
 * UserInfo is fixed when the listener is built.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.UserInfo;

class AccountInfoBirthdayConfirmListener implements View.OnClickListener {
	final AccountInfoFragment fragment;
	final UserInfo userInfo;

	AccountInfoBirthdayConfirmListener(AccountInfoFragment fragment, UserInfo userInfo) {
		this.fragment = fragment;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then submits the date from the fragment's current picker, together with
		// the userInfo captured at open.
		fragment.birthdayDialog.dismiss();		
		
		fragment.birthdayUpdater.updateBirthday(fragment.activity, userInfo, fragment.birthdayPicker.getBirthday());
	}

}
