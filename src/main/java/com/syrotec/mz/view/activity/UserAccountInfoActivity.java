/*
 * Shows an account summary list built from the account info passed in the launching intent, with
 * the today, cash and history figures replaced by those from stored user info.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.AccountSummaryAdapter;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.umeng.analytics.MobclickAgent;

public class UserAccountInfoActivity extends Activity {
	private ListView listView;
	private AccountSummaryAdapter adapter;
	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_account_info);

		// Views are bound first, since fillAccountInfo sets the adapter on listView.
		initViews();
		// The "userAccountInfo" extra must be present, because fillAccountInfo calls setters on it
		// right away.
		UserAccountInfo accountInfo = (UserAccountInfo) getIntent()
				.getSerializableExtra("userAccountInfo");
		fillAccountInfo(listView, accountInfo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("UserAccountInfoActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("UserAccountInfoActivity");
	}

	/**
	 * Its signature matches what a layout android:onClick attribute needs.
	 */
	public void back(View v) {
		finish();
	}

	private void initViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new UserAccountInfoCloseListener(this));
		this.listView = (ListView) this
				.findViewById(R.id.userAccountInfoListView);
	}

	private void fillAccountInfo(ListView listView, UserAccountInfo accountInfo) {
		// Only today, cash and history come from the stored user; every other field keeps the
		// value from the intent.
		UserInfo userInfo = ApplicationController.getUserInfo(this);
		accountInfo.setToday(userInfo.getToday());
		accountInfo.setCash(userInfo.getCash());
		accountInfo.setHistory(userInfo.getHistory());
		adapter = new AccountSummaryAdapter(this, accountInfo);
		listView.setAdapter(adapter);
	}
}
