/*
 * Displays the stored user profile and lets the user edit it: taps on rows either start editor
 * activities or open wheel dialogs for sex and birthday. onResume reloads the cached UserInfo into
 * the text views each time, so values saved by the editor activities appear on return. Each dialog
 * open replaces the picker field. The presenters later report back through onSexSaved or
 * onBirthdaySaved, which read that picker, update the cached UserInfo, add a reward when the
 * status is 2, and save it as serialized JSON. Analytics page start and end calls bracket each
 * period the page is visible.
 */
package com.syrotec.mz.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.presenter.BirthdayPresenter;
import com.syrotec.mz.presenter.SexPresenter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.BirthdaySettingView;
import com.syrotec.mz.view.SexSettingView;
import com.syrotec.mz.view.activity.ChangePasswordActivity;
import com.syrotec.mz.view.activity.SetQqOfUserInfoActivity;
import com.syrotec.mz.view.activity.SetUserNameOfUserInfoActivity;
import com.syrotec.mz.view.activity.ShoppingAddressActivity;
import com.syrotec.mz.widget.wheelview.BirthdayWheelPicker;
import com.syrotec.mz.widget.wheelview.SexPickerWheel;
import com.syrotec.mz.widget.wheelview.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * Account page showing stored user info, with wheel dialogs for editing sex and birthday. Sex
 * results come back through the SexSettingView callbacks and birthday results through the BirthdaySettingView
 * callbacks.
 */
public class AccountInfoFragment extends BaseFragment implements
		View.OnClickListener, BirthdaySettingView,SexSettingView {

	private RelativeLayout togglePasswordLayout;
	private LinearLayout togglePhoneLayout;
	private LinearLayout editUserNameLayout;
	private LinearLayout editQQLayout;
	private LinearLayout editSexLayout;
	private LinearLayout editBirthdayLayout;
	private RelativeLayout addAddressLayout;
	private Button addAddressButton;
	private LinearLayout backLayout;

	private TextView accountText;
	private TextView phoneText;
	private TextView qqText;
	private TextView userNameText;
	private TextView sexText;
	private TextView birthdayText;
	private TextView option1;
	private TextView option2;
	private TextView option3;
	private TextView option4;
	private TextView option5;
	private TextView option6;

	private MZActivityHeader header; // 加入标题栏

	/**
	 * Both start true; refreshInfo sets them false when the stored phone or QQ is empty, and no
	 * shown code sets them back to true.
	 */
	private boolean phoneBound = true;
	private boolean qqBound = true;

	Dialog sexDialog;
	private View sexPickerView;
	private Button sexConfirmButton;
	SexPickerWheel sexPicker;
	SexPresenter sexUpdater;
	


	Dialog	birthdayDialog;
	private View	birthdayPickerView;
	private Button	birthdayConfirmButton;

	BirthdayWheelPicker birthdayPicker;
	BirthdayPresenter birthdayUpdater;

	/**
	 * Year shown at wheel index 0; showBirthdayDialog subtracts it from the stored year, so 1990
	 * selects item 90.
	 */
	private static int minYear = 1900;
	private static int maxYear = 2015;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		initViews(rootView);

		// Both presenters take this fragment as their view, so their results land in the callbacks
		// below, which rely on initViews having already bound the text views.
		sexUpdater = new SexPresenter(this);
		birthdayUpdater = new BirthdayPresenter(this);
		return rootView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_account_info;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume keeps the rows in step with values changed in the editor
		// activities launched from here.
		refreshInfo();
		// Uses the same page name as the onPageEnd call in onPause(), and the two must match.
		MobclickAgent.onPageStart("AccountInfoFragment"); //统计页面
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountInfoFragment");
		}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
	@Override
	public void onClick(View v) {
		// Rows map to actions by view id; a view registered in initViews whose id has no case here
		// falls to default and does nothing.
		switch (v.getId()) {
		case R.id.bt_back:
			activity.onBackPressed();
			break;
		case R.id.ll_userName:
			openUserNameEditor();
			break;
		case R.id.ll_sex:
			showSexDialog();
			break;
		case R.id.ll_birthday:
			showBirthdayDialog();
			break;
		case R.id.ll_qq:
			openQqEditor();
			break;
		
		case R.id.rl_changepassword:
			openChangePassword();
			break;

		case R.id.rl_add_adderss:
			openAddAddress();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSexSaved(int status) {
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		
		// Reads the label selected in the picker from the most recent showSexDialog, so a dialog
		// must have been opened first. 男 is stored as "1" and 女 as "2", the same codes that
		// refreshInfo and showSexDialog decode. Any other label leaves both the sex value and its
		// text unchanged.
		if ("男".equalsIgnoreCase(sexPicker.getSelectedSex())) {
			userInfo.setSex("1");
			sexText.setText("男");
		} else if ("女".equalsIgnoreCase(sexPicker.getSelectedSex())) {
			userInfo.setSex("2");
			sexText.setText("女");
		}

		// The status is stored as the profile completion result whatever its value; only 2 also
		// triggers the reward below.
		userInfo.setPerfectResult(status);
		
		// Looks the string up by name through the SMS SDK helper; a result of 0 or less means it
		// was not found, and then no toast is shown.
		int rid = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_sex_success");
		if (rid > 0) {
			Toast.makeText(activity,rid, Toast.LENGTH_SHORT).show();
		}
		
		// Status 2 adds 1 to both cash and history and rewrites them with two decimals, so cash
		// "3.5" becomes "4.50".
		if (status == 2){
			userInfo.setCash(String.format("%.2f",Float.valueOf(userInfo.getCash()) + 1));
			userInfo.setHistory(String.format("%.2f",Float.valueOf(userInfo.getHistory()) + Float.valueOf(1)));
			
			rid = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_2");
			if (rid > 0) {
				Toast.makeText(activity,rid, Toast.LENGTH_LONG).show();
			}
		}
		
		// Saves the whole updated UserInfo as serialized JSON so the next getUserInfo returns it.
		// On IOException only the stack trace is printed, while the text view already shows the
		// new value.
		try {
			String userinfoJson = AppUtils.serialize(userInfo);
			ApplicationController.saveUserInfoJson(activity, userinfoJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showSexSaveFailed() {
		Toast.makeText(activity,
				"性别设置失败，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showNetworkError() {
		int rid = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
		if (rid > 0) {
			Toast.makeText(activity,rid, Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Same flow as onSexSaved, but for the birthday: the picker's date string is stored and shown
	 * as is, then the status, reward and save steps follow in the same order.
	 */
	@Override
	public void onBirthdaySaved(int status) {

		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		userInfo.setBirthday(birthdayPicker.getBirthday());
		userInfo.setPerfectResult(status);
		birthdayText.setText(userInfo.getBirthday());
		
		int rid = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_birthday_success");
		if (rid > 0) {
			Toast.makeText(activity,rid, Toast.LENGTH_SHORT).show();
		}
		
		if (status == 2){
			userInfo.setCash(String.format("%.2f",Float.valueOf(userInfo.getCash()) + 1));
			userInfo.setHistory(String.format("%.2f",Float.valueOf(userInfo.getHistory()) + Float.valueOf(1)));
			
			rid = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_2");
			if (rid > 0) {
				Toast.makeText(activity,rid, Toast.LENGTH_LONG).show();
			}
		}
		
		try {
			String userinfoJson = AppUtils.serialize(userInfo);
			ApplicationController.saveUserInfoJson(activity, userinfoJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void showBirthdaySaveFailed() {
		Toast.makeText(activity,
				"生日设置失败，请重试", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * Binds every view field and registers this fragment as the click listener. It runs from
	 * onCreateView, before refreshInfo or any presenter callback touches the views. The annotation
	 * silences lint's cast check on these findViewById casts.
	 */
	@SuppressLint("WrongViewCast")
	private void initViews(View rootView) {
		header = (MZActivityHeader) rootView.findViewById(R.id.head);
		header.setActivityTitle("我的帐号");

		accountText = (TextView) rootView.findViewById(R.id.tv_account);
		phoneText = (TextView) rootView.findViewById(R.id.tv_phone);

		togglePasswordLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_changepassword);
		editUserNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_userName);
		editQQLayout = (LinearLayout) rootView.findViewById(R.id.ll_qq);
		editSexLayout = (LinearLayout) rootView.findViewById(R.id.ll_sex);
		editBirthdayLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_birthday);

		togglePhoneLayout = (LinearLayout) rootView
				.findViewById(R.id.phone_item);

		addAddressButton = (Button) rootView.findViewById(R.id.bt_add_adderss);
		backLayout = (LinearLayout) rootView.findViewById(R.id.bt_back);
		addAddressLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_add_adderss);	
		
		// The six option labels get 10 pixels of padding between their text and their compound
		// drawable.
		option1 = (TextView) rootView.findViewById(R.id.item1);
		option1.setCompoundDrawablePadding(10); 
		option2 = (TextView) rootView.findViewById(R.id.item2);	
		option2.setCompoundDrawablePadding(10); 
		option3 = (TextView) rootView.findViewById(R.id.item3);
		option3.setCompoundDrawablePadding(10); 
		option4 = (TextView) rootView.findViewById(R.id.item4);	
		option4.setCompoundDrawablePadding(10); 
		option5 = (TextView) rootView.findViewById(R.id.item5);
		option5.setCompoundDrawablePadding(10); 
		option6 = (TextView) rootView.findViewById(R.id.item6);	
		option6.setCompoundDrawablePadding(10); 
		qqText = (TextView) rootView.findViewById(R.id.tv_qq);
		userNameText = (TextView) rootView.findViewById(R.id.tv_username);
		sexText = (TextView) rootView.findViewById(R.id.tv_sex);
		birthdayText = (TextView) rootView.findViewById(R.id.tv_birthday);	
		
		togglePasswordLayout.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		editUserNameLayout.setOnClickListener(this);
		editQQLayout.setOnClickListener(this);
		editSexLayout.setOnClickListener(this);
		editBirthdayLayout.setOnClickListener(this);		
	}

	/**
	 * Name, birthday and sex keep the layout's own text when their stored value is empty, while an
	 * empty phone or QQ shows an unbound prompt instead.
	 */
	private void refreshInfo() {
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		
		accountText.setText(userInfo.getUserid());

		// Without a phone, the phone row becomes a link to signing up and the change-password row
		// is hidden.
		if (TextUtils.isEmpty(userInfo.getPhone())) {
			phoneBound = false;
			phoneText.setText("未绑定，点此完成注册");
			togglePhoneLayout.setOnClickListener(new PhoneBindClickListener(this));
			
			togglePasswordLayout.setVisibility(View.GONE);

		} else {
			phoneText.setText(userInfo.getPhone());
		}
		
		if (TextUtils.isEmpty(userInfo.getQq())) {
			qqBound = false;
			qqText.setText("未绑定");
		} else {
			qqText.setText(userInfo.getQq());
		}
		
		if (!TextUtils.isEmpty(userInfo.getUserName())) {
			userNameText.setText(userInfo.getUserName());
		}
		
		if (!TextUtils.isEmpty(userInfo.getBirthday())){
			birthdayText.setText(userInfo.getBirthday());
		}
		
		// Sex codes "1" and "2" show as 男 and 女; any other code leaves the text as it is.
		if (!TextUtils.isEmpty(userInfo.getSex())){
			if ("1".equalsIgnoreCase(userInfo.getSex())){
				sexText.setText("男");
			}else if ("2".equalsIgnoreCase(userInfo.getSex())){
				sexText.setText("女");
			}	
		}

	}

	private void openQqEditor() {
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		
		Intent intent = new Intent(activity, SetQqOfUserInfoActivity.class);
		// The editor receives the current QQ under the extra key "userInfo"; openUserNameEditor
		// uses the same key for the user name.
		intent.putExtra("userInfo", userInfo.getQq());
		startActivity(intent);
	}
	
	private void openUserNameEditor() {
	
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		
		Intent intent = new Intent(activity, SetUserNameOfUserInfoActivity.class);
		intent.putExtra("userInfo", userInfo.getUserName());
		startActivity(intent);
	}
	
	private void showSexDialog(){
		// Every open builds a new dialog and picker and replaces sexPicker, which the confirm
		// listener and onSexSaved read later.
		final UserInfo userInfo = ApplicationController.getUserInfo(activity);
		sexDialog = new Dialog(activity, R.style.MyDialog);
		sexDialog.setContentView(R.layout.dialog_sex);
		sexPickerView = sexDialog.findViewById(R.id.sexPicker);
		sexPicker = new SexPickerWheel(sexPickerView);
		sexPicker.init();
		// Preselects wheel item 0 for code "1" and item 1 for code "2"; with no stored sex the
		// wheel keeps the position set by init.
		if (!TextUtils.isEmpty(userInfo.getSex())){
			WheelView sex = (WheelView) sexPicker.getView().findViewById(R.id.sex);
			if (userInfo.getSex().equalsIgnoreCase("1")){
				sex.setCurrentItem(0);
			}else if (userInfo.getSex().equalsIgnoreCase("2")){
				sex.setCurrentItem(1);
			}
		}
		sexDialog.show();
		// 按钮监听
		sexConfirmButton = (Button)sexDialog.findViewById(R.id.sexPicke_Bt);
		// The listener gets this fragment and the UserInfo that was read when the dialog opened.
		sexConfirmButton.setOnClickListener(new AccountInfoSexConfirmListener(this, userInfo));
	}
	
	private void showBirthdayDialog() {
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		birthdayDialog = new Dialog(activity, R.style.MyDialog);
		birthdayDialog.setContentView(R.layout.dialog_birthday_time);
		birthdayPickerView = birthdayDialog.findViewById(R.id.birthdayTimePicker);
		birthdayPicker = new BirthdayWheelPicker(birthdayPickerView);
		birthdayPicker.init();
		
		if (!TextUtils.isEmpty(userInfo.getBirthday())){
			WheelView year = (WheelView) birthdayPicker.getView().findViewById(R.id.year);
			WheelView month = (WheelView) birthdayPicker.getView().findViewById(R.id.month);
			WheelView day = (WheelView) birthdayPicker.getView().findViewById(R.id.day);
			// The stored birthday must split on "-" into year, month and day. Wheel indexes are
			// offsets from those values: "1990-05-17" selects year item 1990 - minYear = 90, month
			// item 4 and day item 16.
			String[] times =  userInfo.getBirthday().split("-");
			String nf_year = times[0];
			String nf_month = times[1];
			String nf_day = times[2];
			year.setCurrentItem(Integer.valueOf(nf_year) - minYear);
			month.setCurrentItem(Integer.valueOf(nf_month) - 1);
			day.setCurrentItem(Integer.valueOf(nf_day) - 1);
		}
		
		birthdayDialog.show();
		// 按钮监听
		birthdayConfirmButton = (Button)birthdayDialog.findViewById(R.id.birthdayTimePicke_Bt);
		// The listener gets this fragment and the UserInfo that was read when the dialog opened;
		// the result later comes back through onBirthdaySaved.
		birthdayConfirmButton.setOnClickListener(new AccountInfoBirthdayConfirmListener(this, userInfo));
	}
	
	private void openChangePassword() {
		Intent intent = new Intent(activity, ChangePasswordActivity.class);
		startActivity(intent);
	}

	private void openAddAddress() {
		Intent intent = new Intent(activity, ShoppingAddressActivity.class);
		startActivity(intent);
	}
}
