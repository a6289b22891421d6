/*
 * Confirm-button handler for the sex picker dialog: closes the dialog and sends the wheel's
 * selected sex to SexPresenter with the account captured when the dialog opened.
 */
package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.UserInfo;

class SexConfirmListener implements View.OnClickListener {
	final PerfectInfoFragment fragment;
	final UserInfo account;

	SexConfirmListener(PerfectInfoFragment fragment, UserInfo account) {
		this.fragment = fragment;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
        fragment.sexDialog.dismiss();
        fragment.sexPresenter.updateSex(fragment.activity, account, fragment.sexWheel.getSelectedSex());
	}
}
