/*
 * Confirm-button handler for the birthday picker dialog: it closes the dialog, then hands the
 * wheel's selected date and the account captured when the dialog opened to the fragment's birthday
 * presenter.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.UserInfo;

class BirthdayConfirmListener implements View.OnClickListener {
	final PerfectInfoFragment fragment;
	final UserInfo account;

	BirthdayConfirmListener(PerfectInfoFragment fragment,
			UserInfo account) {
		this.fragment = fragment;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		fragment.birthdayDialog.dismiss();
		fragment.birthdayPresenter.updateBirthday(fragment.activity, account,
				fragment.birthdayWheel.getSelectedDate());
	}
}
