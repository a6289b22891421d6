/*
 * Shows the same three intro pages as the first-run guide, in the same guide layout, with no
 * sign-in or loading overlay. It only builds the pages and hands them to the pager.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends Activity implements ViewPager.OnPageChangeListener {

	private List<View> pages;
	private GuidePagerAdapter pagerAdapter;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initPages();
	}

	private void initPages() {
		LayoutInflater factory = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(factory.inflate(R.layout.what_new_one, null));
		pages.add(factory.inflate(R.layout.what_new_two, null));
		pages.add(factory.inflate(R.layout.what_new_three, null));
		pagerAdapter = new GuidePagerAdapter(pages, this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
		// The listener callbacks below are empty, so page changes have no effect here.
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
