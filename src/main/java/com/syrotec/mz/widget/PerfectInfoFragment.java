/*
 * Lets the user fill in name, QQ, sex and birthday and shows the account id and phone binding, all
 * read from the user record that ApplicationController keeps as serialized text. Sex and birthday
 * are picked in wheel dialogs whose confirm listeners call SexPresenter and BirthdayPresenter,
 * while the submit button checks that all four fields are filled and sends only the QQ number
 * through QqPresenter. Each success callback updates the record, stores the server's
 * perfect-result code, adds a bonus of 1 to cash and history when that code is 2, and writes the
 * record back. AccountPresenter is handed the stored record again on create, start, resume and
 * pause.
 */
package com.syrotec.mz.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.presenter.AccountPresenter;
import com.syrotec.mz.presenter.BirthdayPresenter;
import com.syrotec.mz.presenter.QqPresenter;
import com.syrotec.mz.presenter.SexPresenter;
import com.syrotec.mz.view.callback.BareView;
import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.BirthdaySettingView;
import com.syrotec.mz.view.QqSettingView;
import com.syrotec.mz.view.SettingView;
import com.syrotec.mz.view.SexSettingView;
import com.syrotec.mz.widget.wheelview.BirthdayWheelPicker;
import com.syrotec.mz.widget.wheelview.SexPickerWheel;
import com.syrotec.mz.widget.wheelview.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

/**
 * Profile completion screen for user name, QQ, sex and birthday. Sex results arrive in
 * onSexSaved and showSexSaveFailed, birthday results in onBirthdaySaved and showBirthdaySaveFailed, and
 * the QQ submit result in onQqSaved.
 */
public class PerfectInfoFragment extends BaseFragment implements View.OnClickListener, BareView, SettingView, BirthdaySettingView, QqSettingView, SexSettingView {
	private LinearLayout userNameLayout;
	private LinearLayout qqLayout;
	private LinearLayout sexLayout;
	private LinearLayout birthdayLayout;
	private TextView itemText5;
	private LinearLayout backLayout;
	private TextView itemText4;
	private TextView itemText3;
	private TextView itemText2;
	private TextView itemText1;
	private MZActivityHeader header;
	private TextView accountText;
	private EditText userNameEdit;
	private EditText qqEdit;
	private TextView phoneText;
	private TextView sexText;
	private TextView birthdayText;
	private TextView itemTextAlt;
	private View rootView;
	private boolean isPhoneBound = true;
	private LinearLayout phoneLayout;
	private Button submitButton;
	/**
	 * Read in initViews and replaced by the deserialized copy in loadUserInfo; onClick opens the
	 * pickers only when its perfect result is 0.
	 */
	UserInfo userInfo;
	private AccountPresenter userInfoPresenter;
	private QqPresenter qqPresenter;
	/**
	 * Package-visible so SexConfirmListener can call it; created only in onCreateView.
	 */
	SexPresenter sexPresenter;
	BirthdayPresenter birthdayPresenter;
	/**
	 * Package-visible so BirthdayConfirmListener can dismiss it; replaced each time
	 * showBirthdayDialog runs.
	 */
	Dialog birthdayDialog;
    //sex picker
    Dialog sexDialog;
    private boolean sexEnabled = true;
    /**
     * Replaced on every showSexDialog call; onSexSaved reads the selection back from the most
     * recent wheel.
     */
    SexPickerWheel sexWheel;
    private View sexPickerView;
    private Button sexConfirmButton;
    //birthday picker
    BirthdayWheelPicker birthdayWheel;
    private View birthdayPickerView;
    private Button birthdayConfirmButton;
    /**
     * Year at wheel item 0: showBirthdayDialog subtracts it from a stored year, so 1990 becomes
     * item 90.
     */
    private static int MIN_YEAR = 1900; // 生日最小时间
    private static int MAX_YEAR = 2015; // 生日最大时间
    private Button succeedButton;

	public PerfectInfoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept in a field because onStart() rebuilds the views from it later.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the name and QQ fields
		// can take focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initViews must run before loadUserInfo, which writes into the text views it binds.
		initViews(rootView);
		loadUserInfo();
		
		// The account presenter has to exist before refreshUserInfo, which hands it the stored
		// record.
		userInfoPresenter = new AccountPresenter(this);
		userInfoPresenter.loadSettings();
		refreshUserInfo(true);
		// Sex and birthday presenters are made only here, not in onStart; the picker confirm
		// listeners reach them through these fields.
		sexPresenter = new SexPresenter(this);
		birthdayPresenter = new BirthdayPresenter(this);
		return rootView;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_newtask; 
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override 
	public void onResume() {
		super.onResume();
		refreshUserInfo(true);
		MobclickAgent.onPageStart("NewTaskFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		refreshUserInfo(true);
		MobclickAgent.onPageEnd("NewTaskFragment");
	}
	@Override
	public void onStart() {
		super.onStart(); 
		initViews(rootView);  
		userInfoPresenter = new AccountPresenter(this);
		userInfoPresenter.loadSettings();
		refreshUserInfo(true);
		loadUserInfo();
		MobclickAgent.onPageEnd("NewTaskFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * One handler for the back row, the sex and birthday rows and the submit button, told apart by
	 * view id.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			activity.onBackPressed();
			break;
		case R.id.ll_sex:
			// Pickers open only while the stored perfect result is 0, so a record with 1 or 2 does
			// not open them.
			if (userInfo.getPerfectResult()==0) {
				showSexDialog();
			}
			break;
		case R.id.ll_birthday:
			if (userInfo.getPerfectResult()==0) {
				showBirthdayDialog();
			}
			break;
		// Checks run in the order name, sex, birthday, QQ, and the first empty one stops the click
		// with a toast; the sex and birthday texts stay empty until loadUserInfo or a save fills
		// them.
		case R.id.submitted:
			//对输入内容进行判断验证
			if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
				Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(sexText.getText().toString())) {
				Toast.makeText(activity, "性别不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(birthdayText.getText().toString())) {
				Toast.makeText(activity, "生日不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(qqEdit.getText().toString())) {
				Toast.makeText(activity, "QQ号不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			//submit
			submitInfo();
			break;
		default:
			break;
		}
	}

	/* 验证后提交用户资料  */
	private void submitInfo() {
		// Made lazily on the first submit and reused by later submits.
		if (qqPresenter==null) {
			qqPresenter = new QqPresenter(this);
		}
		UserInfo account = ApplicationController.getUserInfo(activity);
		qqPresenter.updateQq(activity, account, qqEdit.getText().toString());
	}
	/**
	 * Called with the server's perfect-result code after a sex save: it maps the wheel's label to
	 * code "1" or "2", shows the label, stores the code, toasts, applies the code-2 bonus and
	 * saves the record.
	 */
	@Override
	public void onSexSaved(int result) {
		UserInfo account = ApplicationController.getUserInfo(activity);
		// A label matching neither choice leaves the stored sex and the shown text unchanged.
		if("男".equalsIgnoreCase(sexWheel.getSelectedSex())){
			account.setSex("1");
			sexText.setText("男");
		}else if ("女".equalsIgnoreCase(sexWheel.getSelectedSex())) {
			account.setSex("2");
			sexText.setText("女");
		}
		
		account.setPerfectResult(result);
		// The toast text is looked up by resource name through the smssdk helper; only a positive
		// id is shown.
		int resNameId = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_sex_success");
		if(resNameId>0){
			Toast.makeText(activity, resNameId, Toast.LENGTH_SHORT).show();
		}
		// Code 2 adds 1 to cash and to history, both kept as strings with two decimals: cash
		// "3.50" gives 1 + 3.5 = 4.5, stored as "4.50".
		if (result==2) {
			Float cash = 1f + Float.valueOf(account.getCash());
			account.setCash(String.format("%.2f", cash));
			Float history = Float.valueOf(account.getHistory()) + 1f;
			account.setHistory(String.format("%.2f", history));
			int name = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_"+result);
			if (name>0) {
				Toast.makeText(activity, name, Toast.LENGTH_LONG).show();
			}
		}
		
		// On an IOException the error is only logged, so the stored text keeps its old values.
		try {
			String holder = AppUtils.serialize(account);
			ApplicationController.saveUserInfoJson(activity, holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void showSexSaveFailed() {
		Toast.makeText(activity, "性别设置失败，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showNetworkError() {
		int resNameId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
		if(resNameId>0){
			Toast.makeText(activity, resNameId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showError(int code) {
	}

	@Override
	public void onBirthdaySaved(int progress) {
		UserInfo account = ApplicationController.getUserInfo(activity);
		account.setBirthday(birthdayWheel.getSelectedDate());
		account.setPerfectResult(progress);
		birthdayText.setText(account.getBirthday());
		int resNameId = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_birthday_success");
		if(resNameId>0){
			Toast.makeText(activity, resNameId, Toast.LENGTH_SHORT).show();
		}
		// This is the same bonus as in onSexSaved: +1 to cash and history.
		if (progress==2) {
			Float cash = 1f + Float.valueOf(account.getCash());
			account.setCash(String.format("%.2f", cash));
			Float history = Float.valueOf(account.getHistory()) + 1f;
			account.setHistory(String.format("%.2f", history));
			int name = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_"+progress);
			if (name>0) {
				Toast.makeText(activity, name, Toast.LENGTH_LONG).show();
			}
		}
		try {
			String holder = AppUtils.serialize(account);
			ApplicationController.saveUserInfoJson(activity, holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void showBirthdaySaveFailed() {
		Toast.makeText(activity, "生日设置失败，请重试", Toast.LENGTH_SHORT).show();
	}
	@SuppressLint("WrongViewCast")
	private void initViews(View rootView) {
		// Read first, because the lock at the end depends on its perfect result.
		userInfo = ApplicationController.getUserInfo(activity);
		header = (MZActivityHeader)rootView.findViewById(R.id.head);
		accountText = (TextView)rootView.findViewById(R.id.tv_account);
		
		phoneText = (TextView)rootView.findViewById(R.id.tv_phone);
		userNameLayout = (LinearLayout)rootView.findViewById(R.id.ll_userName);
		qqLayout = (LinearLayout)rootView.findViewById(R.id.ll_qq);
		sexLayout = (LinearLayout)rootView.findViewById(R.id.ll_sex);
		birthdayLayout = (LinearLayout)rootView.findViewById(R.id.ll_birthday);
		phoneLayout = (LinearLayout)rootView.findViewById(R.id.phone_item);
		submitButton = (Button)rootView.findViewById(R.id.submitted);
		succeedButton = (Button)rootView.findViewById(R.id.succeed);
		backLayout = (LinearLayout)rootView.findViewById(R.id.bt_back);
		itemText1 = (TextView) rootView.findViewById(R.id.item1);
		// Sets a 10-pixel gap between each item text and its compound drawable.
		itemText1.setCompoundDrawablePadding(10);
		itemText2 = (TextView) rootView.findViewById(R.id.item2);
		itemText2.setCompoundDrawablePadding(10);
		itemText3 = (TextView) rootView.findViewById(R.id.item3);
		itemText3.setCompoundDrawablePadding(10);
		itemText4 = (TextView) rootView.findViewById(R.id.item4);
		itemText4.setCompoundDrawablePadding(10);
		itemText5 = (TextView) rootView.findViewById(R.id.item5);
		itemText5.setCompoundDrawablePadding(10);
		itemTextAlt = (TextView) rootView.findViewById(R.id.item5);
		itemTextAlt.setCompoundDrawablePadding(10);
		qqEdit = (EditText)rootView.findViewById(R.id.tv_qq);
		userNameEdit = (EditText)rootView.findViewById(R.id.tv_username);
		sexText = (TextView)rootView.findViewById(R.id.tv_sex);
		birthdayText = (TextView)rootView.findViewById(R.id.tv_birthday);
		backLayout.setOnClickListener(this);
		userNameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		//显示已经完善的
		if(userInfo.getPerfectResult()==1){
			// A perfect result of 1 swaps submit for the done button and stops editing; the
			// clickable flags are cleared after the listeners are set because setOnClickListener
			// makes a view clickable again.
			submitButton.setVisibility(View.GONE);
			succeedButton.setVisibility(View.VISIBLE);
			qqEdit.setFocusable(false);
			sexLayout.setClickable(false);
			birthdayLayout.setClickable(false);
			userNameEdit.setFocusable(false);
		}else{
			succeedButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		}
	}
	
	/* 加载已保存的用户资料 */
	private void loadUserInfo() {
		// Rebuilds userInfo from the stored serialized text, passing the current record as the
		// target; on IOException or ClassNotFoundException it only logs, and userInfo keeps what
		// initViews read.
		String accountStr = ApplicationController.getUserInfoJson(activity);
		try {
			userInfo = (UserInfo) AppUtils.deserialize(accountStr, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
		accountText.setText(userInfo.getUserid());
		// With no phone the row shows a prompt and a tap opens sign-up through SignJumpListener; a
		// bound phone is shown as text and gets no listener here.
		if(TextUtils.isEmpty(userInfo.getPhone())){
			isPhoneBound = false;
			phoneText.setText("未绑定，点此完成注册");
			phoneLayout.setOnClickListener(new SignJumpListener(this));
		}else{
			phoneText.setText(userInfo.getPhone());
		}
		
		// QQ is set even when empty, while name and birthday keep any existing text when their
		// stored value is empty.
		qqEdit.setText(userInfo.getQq());
		if(!TextUtils.isEmpty(userInfo.getUserName())){
			userNameEdit.setText(userInfo.getUserName());
		}
		
		if(!TextUtils.isEmpty(userInfo.getBirthday())){
			birthdayText.setText(userInfo.getBirthday());
		}
		if(!TextUtils.isEmpty(userInfo.getSex())){
			// Sex codes "1" and "2" map to the two labels; any other code leaves the text as it
			// was.
			if ("1".equalsIgnoreCase(userInfo.getSex())) {
				sexText.setText("男");
			}else if("2".equalsIgnoreCase(userInfo.getSex())){
				sexText.setText("女");
			}
		}
	}
	private void showSexDialog() {
		// Builds a fresh dialog and wheel on each call, preselects the stored sex ("1" is item 0,
		// "2" is item 1), and gives the confirm button a SexConfirmListener holding the record
		// read here.
		UserInfo account = ApplicationController.getUserInfo(activity);
		sexDialog = new Dialog(activity, R.style.MyDialog); 
		sexDialog.setContentView(R.layout.dialog_sex);
        sexPickerView = sexDialog.findViewById(R.id.sexPicker);
        sexWheel = new SexPickerWheel(sexPickerView);
		sexWheel.setup();
		if(!TextUtils.isEmpty(account.getSex())){
			 WheelView sex = (WheelView) sexWheel.getView().findViewById(R.id.sex);
			 if(account.getSex().equalsIgnoreCase("1")){
				 sex.setCurrentItem(0);
			 }else if (account.getSex().equalsIgnoreCase("2")) {
				 sex.setCurrentItem(1);
			}
		}
		sexDialog.show();
		// The confirm button is looked up after show(); the account captured above is what
		// SexPresenter later receives.
		sexConfirmButton = (Button)sexDialog.findViewById(R.id.sexPicke_Bt);
		sexConfirmButton.setOnClickListener(new SexConfirmListener(this, account));
	}
	/** 
	 * 尝试修改生日
	 */
    private void showBirthdayDialog() {
    	// Builds a new dialog and wheel on every call; a stored birthday preselects all three
    	// wheels.
    	UserInfo account = ApplicationController.getUserInfo(activity);
		birthdayDialog = new Dialog(activity, R.style.MyDialog); 
		birthdayDialog.setContentView(R.layout.dialog_birthday_time);
        birthdayPickerView = birthdayDialog.findViewById(R.id.birthdayTimePicker);
        birthdayWheel = new BirthdayWheelPicker(birthdayPickerView);
		birthdayWheel.setup();
		if(!TextUtils.isEmpty(account.getBirthday())){
			 WheelView year = (WheelView) birthdayWheel.getView().findViewById(R.id.year);
			 WheelView month = (WheelView) birthdayWheel.getView().findViewById(R.id.month);
			 WheelView day = (WheelView) birthdayWheel.getView().findViewById(R.id.day);
			 // Expects year-month-day joined by dashes: "1990-05-20" gives year item 1990 - 1900 =
			 // 90, month item 4 and day item 19, as month and day item 0 stand for 1.
			 String[] birthArray = account.getBirthday().split("-");
			 String yearArray = birthArray[0]; 
			 String monthArray = birthArray[1]; 
			 String dayArray = birthArray[2]; 
			 year.setCurrentItem(Integer.valueOf(yearArray)-MIN_YEAR);
			 month.setCurrentItem(Integer.valueOf(monthArray)-1);
			 day.setCurrentItem(Integer.valueOf(dayArray)-1);
		}
		birthdayDialog.show();
		birthdayConfirmButton = (Button)birthdayDialog.findViewById(R.id.birthdayTimePicke_Bt);
		birthdayConfirmButton.setOnClickListener(new BirthdayConfirmListener(this, account));
	}

	/**
	 * Deserializes the stored record into a fresh UserInfo and passes it with the reward flag to
	 * AccountPresenter.saveAccount; if deserializing fails, the empty UserInfo is passed. Every
	 * caller in this class passes true.
	 */
	private void refreshUserInfo(boolean isReward) {
		String userstring = ApplicationController.getUserInfoJson(activity);
		UserInfo account = new UserInfo();
		try {
			account = (UserInfo) AppUtils.deserialize(userstring, account);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		userInfoPresenter.saveAccount(activity, account, isReward);
	}
	public void showSettingsLoading() {
		
	}
	public void onSettingsLoadFailed() {
		
	}
	public UserInfo getUserInfo() {
		return null;
	}
	public void showSettings(List<MySetting> settings) {
		
	}
	public void appendSettings(List<MySetting> followersbean) {
		
	}
	public void onSettingsLoaded() {
		
	}
	public void saveCash(String verion) {
		
	}
	public void showQqEmpty() {
		
	}
	public void showQqInvalid() {
		
	}
	/**
	 * Stores the trimmed QQ text and the result code, toasts, applies the code-2 bonus and saves
	 * like the other callbacks, then finishes the activity even when the save threw.
	 */
	@Override
	public void onQqSaved(int resultCode) {
		UserInfo account = ApplicationController.getUserInfo(activity);
		account.setQq(qqEdit.getText().toString().trim());
		account.setPerfectResult(resultCode);
		int resNameId = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_success");
		if(resNameId>0){
			Toast.makeText(activity, resNameId, Toast.LENGTH_SHORT).show();
		}
		if (resultCode==2) {
			Float cash = 1f + Float.valueOf(account.getCash());
			account.setCash(String.format("%.2f", cash));
			Float history = Float.valueOf(account.getHistory()) + 1f;
			account.setHistory(String.format("%.2f", history));
			int name = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_"+resultCode);
			if (name>0) {
				Toast.makeText(activity, name, Toast.LENGTH_LONG).show();
			}
		}
		try {
			String holder = AppUtils.serialize(account);
			ApplicationController.saveUserInfoJson(activity, holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.finish();
	}
	
	public void showQqSaveFailed() {
		
	}
}
