package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

public class WithdrawFragment extends GoodsListFragment {

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = super.a(inflater, container, savedInstanceState);
		this.presenter.loadGoods(this.activity,"-2", false, true);
		return view;
	}

	@Override
	public void a() {
		this.presenter.loadGoods(this.activity,"-2", true, false);
	}

	@Override
	public void l() {
		super.l();
		MobclickAgent.onPageStart("WithDrawFragment");
	}

	@Override
	public void m() {
		super.m();
		MobclickAgent.onPageEnd("WithDrawFragment");
	}
	
}
