/*
 * Lists goods for key "-2" through the presenter from GoodsListFragment, loading once when the
 * view is made and again in onRefresh. The two calls differ only in their two flags, and page
 * views are reported to MobclickAgent.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

public class WithdrawFragment extends GoodsListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = super.onCreateView(inflater, container, savedInstanceState);
		this.presenter.loadGoods(this.activity,"-2", false, true);
		return view;
	}

	@Override
	public void onRefresh() {
		this.presenter.loadGoods(this.activity,"-2", true, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WithDrawFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WithDrawFragment");
	}
	
}
