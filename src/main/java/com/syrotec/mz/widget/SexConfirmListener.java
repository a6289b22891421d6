package com.syrotec.mz.widget;

import android.view.View;

import com.syrotec.mz.pojo.UserInfo;

class SexConfirmListener implements View.OnClickListener {
	final PerfectInfoFragment fragment;
	final UserInfo account;

	SexConfirmListener(PerfectInfoFragment editTimeTableActivity, UserInfo account) {
		this.fragment = editTimeTableActivity;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
        fragment.sexDialog.dismiss();
        fragment.sexPresenter.updateSex(fragment.activity, account, fragment.sexWheel.getSelectedSex());
	}
}
