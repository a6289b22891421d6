/*
 * Task list fragment that loads task type "6" on each start and shows the returned ad configs
 * through a CooperationTaskAdapter, with analytics page start and end.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrotec.mz.adapter.CooperationTaskAdapter;
import com.syrotec.mz.pojo.AdConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 未完成任务
 * 
 */
public class UnCompletedCooperationTaskFragment extends AdTaskFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	 
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UnCompletedCooperationTaskFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UnCompletedCooperationTaskFragment");
	}

	@Override
	public void onStart() {
		super.onStart();
		taskPresenter.loadTasks("6");
	}

	@Override
	public void showAdConfigs(List<AdConfig> adConfigs) {
		// Each call keeps the list in the inherited adConfigs field and builds a new adapter over
		// it, replacing the one on listView rather than updating it.
		this.adConfigs = adConfigs;
		listAdapter = new CooperationTaskAdapter(getActivity(),
				adConfigs);
		listView.setAdapter(listAdapter);
	}
}
