/*
 * Shows today's recently installed ad configurations in a list, each given the current active
 * price, with an empty-state layout when there are none. onCreate runs view lookup, data load,
 * adapter binding and cleanup of expired rows in that order. Each data step opens its own AppDao
 * and closes it when done. onResume and onPause report page start and end to the analytics agent.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.ExpectedIncomeAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExpectedIncomeActivity extends Activity {

	protected Context activityContext;
	protected ListView listView;
	protected ExpectedIncomeAdapter adapter;
	/**
	 * Starts empty; loadAdConfigs replaces this reference with the list returned by the DAO.
	 */
	protected List<AdConfig> adConfigs = new ArrayList<AdConfig>();
	private RelativeLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activityContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expected_income);
		initViews();
		loadAdConfigs();
		// Must come after loadAdConfigs, because that method swaps in a new list and an adapter
		// built earlier would keep the old empty one.
		setupAdapter(listView);
		// Expired rows are deleted only after the list has been read and bound, so this step does
		// not change what the screen shows now.
		resetIncome();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ExpectedIncomeActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ExpectedIncomeActivity");
	}

	public void back(View view) {
		finish();
	}

	@SuppressLint("WrongViewCast")
	private void initViews() {
		listView = (ListView) findViewById(R.id.content_listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.nothing_layout);
		listView.setEmptyView(emptyLayout);
	}

	private void loadAdConfigs() {
		String today = ApplicationController.getTodayDate();
		AppDao dao = new AppDao(activityContext);
		String price = ApplicationController.getPriceActive(activityContext);
		adConfigs = dao.getRecentInstalledAdConfigs(today);
		for (AdConfig adConfig : adConfigs) {
			// Every row gets the same active price string, whatever price it was stored with.
			adConfig.setPrice(price);
		}
		dao.closeDatabase();
	}

	private void resetIncome() {
		String today = ApplicationController.getTodayDate();
		AppDao dao = new AppDao(activityContext);
		dao.deleteExpiredAdConfigs(today);
		dao.closeDatabase();
	}

	private void setupAdapter(ListView listView) {
		adapter = new ExpectedIncomeAdapter(this, adConfigs);
		listView.setAdapter(adapter);
	}
}
