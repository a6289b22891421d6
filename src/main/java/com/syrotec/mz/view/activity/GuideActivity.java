/*
 * Presents three swipeable intro pages and, through signIn, registers the user via
 * UserInfoPresenter. The presenter reports through the SignView callbacks. Loading toggles the
 * overlay, and errors become toasts looked up by resource name. Success stores the serialized
 * user, may post a reward notification, and opens HomeActivity. Several SignView callbacks and all
 * page-change callbacks are left empty.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.GuidePagerAdapter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.UserInfoPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.SignView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, SignView {

	private List<View> pages;
	private GuidePagerAdapter pagerAdapter;
	private ViewPager pager;
	protected LinearLayout loadingLayout;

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
		pager.setOnPageChangeListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.screen_loading_root);
		// The loading overlay stays hidden until showLoadingView is called.
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Page changes trigger nothing on this screen.
	 */
	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void signIn() {
		String umengChannel = "";
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the UMENG_CHANNEL meta-data from the manifest; if the package lookup fails,
			// the channel stays an empty string.
			umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
			System.out.println("UMENG_CHANNEL:" + umengChannel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		UserInfoPresenter presenter = new UserInfoPresenter(this);
		// Every argument except the last is a fixed literal; only the channel comes from the app.
		presenter.sign(this, "none", "none", "", "", "none", "", umengChannel);
	}

	@Override
	public void showPasswordEmpty() {

	}

	@Override
	public void showUserNameEmpty() {

	}

	@Override
	public void showSignError(int type) {
		// The message is chosen by resource name, e.g. type 3 looks up action_sign_result_3. An id
		// of 0 or less means the string does not exist, so the network-error text is tried next.
		// If that is missing too, no toast appears.
		int strId = cn.smssdk.framework.utils.R.getStringRes(this, "action_sign_result_" + type);
		if (strId > 0) {
			Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
		} else {
			strId = cn.smssdk.framework.utils.R.getStringRes(this, "smssdk_network_error");
			if (strId > 0) {
				Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void showPhoneEmpty() {
	}

	@Override
	public void showErrorCode(int errorId) {

	}

	@Override
	public void showNetworkError() {
		int strId = cn.smssdk.framework.utils.R.getStringRes(this, "smssdk_network_error");
		if (strId > 0) {
			Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showLoadingView() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingView() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSignSuccess(UserInfo userInfo) {
		try {
			// Saved where FeedBackActivity and GoodsDetailActivity later read it with
			// getUserInfoJson. A serialize failure is only logged, and navigation still happens.
			ApplicationController.saveUserInfoJson(this, AppUtils.serialize(userInfo));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 注册成功红包
		Float price = Float.valueOf(userInfo.getPrice());
		// The reward is cut to whole units: "5.8" shows 5, and "0.5" becomes 0, so no notification
		// is posted.
		if (price.intValue() != 0) {
			String message = String.format("您获得了%s元奖励", price.intValue());
			AppUtils.showNotification(this, message, true);
		}

		// 跳转home
		openHome();
	}

	private void openHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		// 标记第一次打开，显示提示信息
		intent.putExtra("fristopen", "tips");
		startActivity(intent);
		// Finishing removes the guide from the back stack, so Back from home does not return here.
		finish();
	}
}
