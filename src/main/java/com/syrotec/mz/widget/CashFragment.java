/*
 * Builds a two-tab cash settings screen: a RadioGroup nav strip inside a SyncHorizontalScrollView,
 * above a ViewPager holding a BankSettingFragment page and a ZhifubaoFragment page. onAttach must
 * run first, because tab setup reads the screen width and an inflater from the stored activity.
 * Each tab's id equals its index, which lets NavPageListener click the nav button matching the
 * selected page. CashNavCheckedChangeListener watches the group for checks.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashFragment extends Fragment{
	private RelativeLayout navLayout;
	SyncHorizontalScrollView scrollView;//水平滚动view
	RadioGroup navGroup;//这是你要滚动的标签
	private ImageView leftArrow;
	private ImageView rightArrow;
	ViewPager viewPager;
	private LinearLayout backButton;
	int scrollX = 0;
	private int itemWidth;//navGroup对应标签的宽度
		
	/**
	 * The order must match pages: index 0 is the BankSettingFragment page and index 1 the
	 * ZhifubaoFragment page.
	 */
	public static String[] tabTitles = {"银行卡","支付宝"};
	public List<Fragment> pages = new ArrayList<Fragment>();
	Activity activity;
	private LayoutInflater inflater;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_setcash, container,false);
		// initTabs needs the views found by initViews. The checked-change listener is attached
		// only after the buttons exist, so the initial check of tab 0 does not reach it.
		initViews(view);
		initTabs();
		setupListeners();
		return view;
	}
		
	private void initViews(View view){
		navLayout = (RelativeLayout) view.findViewById(R.id.rl_nav);
		scrollView = (SyncHorizontalScrollView)view.findViewById(R.id.mHsv);
		navGroup = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		leftArrow = (ImageView) view.findViewById(R.id.iv_nav_left);
		rightArrow =(ImageView) view.findViewById(R.id.iv_nav_right);
		viewPager = (ViewPager)view.findViewById(R.id.mViewPager);
		backButton =(LinearLayout)view.findViewById(R.id.bt_back);
		this.backButton.setOnClickListener(new CashBackClickListener(this));
	}
	
	private void setupListeners(){
		this.navGroup.setOnCheckedChangeListener(new CashNavCheckedChangeListener(this));
	}
	
	private void initTabs(){
		BankSettingFragment bankSetting = new BankSettingFragment();
		ZhifubaoFragment alipaySetting = new ZhifubaoFragment();
		// A view made again for this fragment gets new pages instead of two more.
		pages.clear();
		pages.add(bankSetting);
		pages.add(alipaySetting);
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// Each tab takes half the screen width so the two tabs fill it, e.g. 1080 px gives 540 px
		// per tab.
		itemWidth = mDisplayMetrics.widthPixels/2;
		
		this.scrollView.init(navLayout,leftArrow, rightArrow,activity);
		this.scrollView.updateArrows();
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.buildNavItems();
	
		FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this.getActivity().getSupportFragmentManager(),this.viewPager,pages);
		pageAdapter.setPageChangeListener(new NavPageListener(this));	
	}
	
	private void buildNavItems(){
		this.navGroup.removeAllViews();
		for (int i = 0; i < tabTitles.length; i++) {
			// Inflated with no parent, so the layout params from the XML are dropped and set by
			// hand below.
			RadioButton	mOriginRadioButton = (RadioButton)inflater.inflate(R.layout.ttz_radiogroup_item, null);
			// The id is the tab's index, which NavPageListener relies on to match page positions.
			mOriginRadioButton.setId(i);
			mOriginRadioButton.setPadding(10, 10, 10, 10);
			mOriginRadioButton.setText(tabTitles[i]);
			mOriginRadioButton.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			if(i == 0){
				mOriginRadioButton.setChecked(true);
			}else{
				mOriginRadioButton.setChecked(false);
			}
			this.navGroup.addView(mOriginRadioButton);
		}
	}	
}
