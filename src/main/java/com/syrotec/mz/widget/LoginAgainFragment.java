/*
 * Login form fragment. It hands phone and password to LoginPresenter and implements LoginView so
 * results come back here as toasts, a move to HomeActivity, or a saved user. All four controls
 * share one onClick, which switches on view id. Toast texts are looked up by resource name through
 * cn.smssdk's R.getStringRes, so a name with no matching string shows nothing.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.LoginPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.LoginView;
import com.syrotec.mz.view.activity.ForgetPwdActivity;
import com.syrotec.mz.view.activity.HomeActivity;
import com.syrotec.mz.view.activity.SignActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class LoginAgainFragment extends BaseFragment implements View.OnClickListener , LoginView {
	
	private EditText phoneEdit;
	private EditText passwordEdit;
	private TextView signText;
	private TextView forgetPwdText;
	private Button loginButton;
	private LoginPresenter loginPresenter;
	private LinearLayout backButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		bindViews(view);
		// Created only after the views are bound. The presenter is given this fragment as its
		// LoginView.
		loginPresenter = new LoginPresenter(this);
		return view;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_loginagian;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name. If one name is changed, the
        // other must change with it.
        MobclickAgent.onPageStart("LoginActivity");
    }
	
	@Override
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("LoginActivity");
	  }
	
	 public void login(){
	  	 
	  }
	public void openForgetPwd(){
		 Intent intent = new Intent(activity, ForgetPwdActivity.class);
         startActivity(intent);
	 }
		
	public void sign(){ 
		startActivity(new Intent(activity, SignActivity.class));		
  }
	
	/**
	 * Every id must exist in fragment_loginagian. A missing one yields null, and the
	 * setOnClickListener call below then throws.
	 */
	private void bindViews(View view) {		
			phoneEdit = (EditText) view.findViewById(R.id.phoneNum);		
			passwordEdit = (EditText) view.findViewById(R.id.password);
			loginButton = (Button) view.findViewById(R.id.login_button);
			signText = (TextView) view.findViewById(R.id.sign_textView);
			forgetPwdText = (TextView) view.findViewById(R.id.forgetPwd_textView);
			backButton = (LinearLayout) view.findViewById(R.id.bt_back);
			loginButton.setOnClickListener(this);
			signText.setOnClickListener(this);
			forgetPwdText.setOnClickListener(this);
			backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Routes taps by view id. Back finishes the host activity. Login passes the raw field text
		// to the presenter with no check made here.
		switch (arg0.getId()) {
		case R.id.bt_back:
			activity.finish();
			break;
		case R.id.sign_textView:
			sign();
			break;
		case R.id.login_button:
			loginPresenter.login(activity, phoneEdit.getText().toString(),passwordEdit.getText().toString());
			break;
		case R.id.forgetPwd_textView:
			openForgetPwd();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void showPhoneEmpty() {
		// Only a positive resource id is shown. Otherwise the toast is skipped silently.
		int resId =cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity,resId , Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void showPhoneInvalid() {
		int resId =cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_right_mobile_phone");
		if (resId > 0) {
			Toast.makeText(activity,resId , Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void showPasswordEmpty() {
		int resId =cn.smssdk.framework.utils.R.getStringRes(activity, "passwrod_empty");
		if (resId > 0) {
			Toast.makeText(activity,resId , Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void showErrorCode(int result) {
		// The code picks the string by name, for example code 3 looks up action_login_result_3. A
		// code with no such string falls back to the network error message, and if that is also
		// missing, nothing is shown.
		int resId =cn.smssdk.framework.utils.R.getStringRes(activity, "action_login_result_"+result);
		if (resId > 0) {
			Toast.makeText(activity,resId , Toast.LENGTH_SHORT).show();
		}else{
			int netWorkResId =cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
			if (netWorkResId > 0) {
				Toast.makeText(activity,netWorkResId , Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void openHome() {
		Intent intent = new Intent(activity, HomeActivity.class);
	    // The "close" broadcast goes out before HomeActivity starts. The host activity is then
	    // finished directly.
	    activity.sendBroadcast(new Intent("close"));
	    startActivity(intent);
	    getActivity().finish();		
		
	}
	
	
	@Override
	public void saveUserInfo(UserInfo userInfo) {
		// Serializes the user with AppUtils and stores the result through ApplicationController.
		// If serialization throws IOException, both the save and the toast are skipped, and only
		// the stack trace is printed.
		try {
			System.out.println("保存用户信息："+userInfo.getName());
			String userInfoJson = AppUtils.serialize(userInfo);
			ApplicationController.saveUserInfoJson(activity, userInfoJson);
			// Only a perfectResult of exactly 0 triggers the longer toast.
			if (userInfo.getPerfectResult() == 0) {
				int resId =cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_0");
				if (resId > 0) {
					Toast.makeText(activity,resId , Toast.LENGTH_LONG).show();
				}
			}
			
			
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}	
		
	}

	
}
