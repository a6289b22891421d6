/*
 * Builds the settings list from stored preferences, opens the region screen from the third row and
 * shows the logout confirmation. The list order decides what each click position means. The clear
 * and navigation helpers at the end are package-private, so the confirm and cancel listeners in
 * this package can reach them; this class itself never calls them.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.SystemSettingAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.SystemSetting;
import com.syrotec.mz.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	protected SystemSettingAdapter adapter;
	/**
	 * Appended to by loadSettings and shared with the adapter; the order of the list sets the row
	 * positions.
	 */
	protected List<SystemSetting> settings = new ArrayList<SystemSetting>();
	protected Button exitButton;

	protected Context context;
	protected  ListView listView;
	
	private boolean phoneBound = true;
	private LinearLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		
		initViews();
		loadSettings();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SystemSettingActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SystemSettingActivity");
	}

	public void back(View v) {
		finish();
	}

	@SuppressLint("WrongViewCast")
	private void initViews() {
		listView = (ListView) this
				.findViewById(R.id.content_listview);
		listView.setOnItemClickListener(this);

		exitButton = (Button) this.findViewById(R.id.exit_login);
		exitButton.setOnClickListener(this);
		
		backLayout = (LinearLayout)this.findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new SystemSettingBackListener(this));
	}

	private void loadSettings() {
		List<SystemSetting> items = new ArrayList<SystemSetting>();
		SystemSetting item1 = new SystemSetting(1, "智能模式", "仅在WIFI状态下更新数据",
				true, false);
		// Each toggle's state is read from stored settings once, at creation.
		boolean allow = ApplicationController.isOnlyWifi(context);
		item1.setAllow(allow);
		item1.setIconId(R.drawable.wifi);
		items.add(item1);

		SystemSetting item2 = new SystemSetting(2, "锁屏界面", "关闭将无法获得锁屏收益",
				true, false);
		// The cast requires the application object to be an ApplicationController, or it throws
		// ClassCastException.
		allow = ((ApplicationController) context.getApplicationContext())
				.isAllowLock();
		item2.setAllow(allow);
		item2.setIconId(R.drawable.lock);
		items.add(item2);
		// Rows are added in order, so positions 0, 1 and 2 hold ids 1, 2 and 3; onItemClick
		// depends on this.
		SystemSetting item3 = new SystemSetting(3, "地区设置", "", true, true);
		item3.setIconId(R.drawable.adress);
		items.add(item3);
		settings.addAll(items);
		setupAdapter(listView);
	}

	private void setupAdapter(ListView listView) {
		adapter = new SystemSettingAdapter(this, settings);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit_login: {
			confirmLogout();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 2 is the third row added, the region setting; taps on the other rows do nothing
		// here.
		switch (position) {
		// hot city
		case 2:
			openHotCity();
			break;
		default:
			break;
		}
	}

	private void openHotCity() {
		Intent intent = new Intent(context, HotCityActivity.class);
		context.startActivity(intent);
	}

	private void confirmLogout() {
		String message;
		// The warning text depends on phoneBound; the dialog's buttons are handled by the confirm
		// and cancel listeners.
		if (!phoneBound) {
			message = "您还没绑定手机号码，退出登录将导致当前账号无法找回，确认要退出登录吗？";
		} else {
			message = "您确定要退出登录吗？";
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new SystemSettingConfirmListener(this));
		builder.setNegativeButton("取消", new SystemSettingCancelListener(this));
		builder.create().show();
	}

	final void clearLoginData() {
		// Blanks the stored posting date and saves an empty user info string, which SignActivity
		// reads as no signed-in user; commit writes synchronously.
		SharedPreferences sp = getSharedPreferences(
				"MI_ZUAN_ACTIVE_ADCONFIG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("liveposteddate", "");
		editor.commit();
		ApplicationController.saveUserInfoJson(this, "");
	}

	final void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("forSign", "true");
		// NEW_TASK together with CLEAR_TASK clears the current task, so back cannot return to the
		// signed-in screens; the "forSign" extra is passed along.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	final void clearCache() {
		// Deletes the cached ad configs and goods, then closes the DAO's database.
		AppDao appDao = new AppDao(this);
		appDao.deleteAllAdConfigs();
		appDao.deleteAllGoods();
		appDao.closeDatabase();
	}
}
