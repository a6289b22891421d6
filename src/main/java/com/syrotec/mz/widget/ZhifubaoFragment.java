/*
 * Lets the user set the Alipay account used for withdrawals. On creation the name and account
 * fields are filled from the stored serialized user info. Confirm checks that both fields are
 * non-empty, reads the user info again and sends the values through ApiClient.bindBankCard with
 * this fragment as the WithdrawAccountCallback, whose methods show the result toasts. Destroying
 * the view dismisses any popup and restores full window opacity.
 */
package com.syrotec.mz.widget;

import static cn.smssdk.framework.utils.R.getStringRes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;
import com.syrotec.mz.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请提现支付宝账户
 * 
 */
public class ZhifubaoFragment extends BaseFragment implements View.OnClickListener,
		WithdrawAccountCallback {
	private EditText accountNameEdit, alipayEdit;
	private Button confirmButton;
	private LinearLayout loadingLayout;
	private Context context;
	private List<String> accountList = new ArrayList<String>();
	private PopupWindow popupWindow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		// context must be set before loadAccountInfo, which reads the stored user info through it.
		context = getActivity();
		loadAccountInfo();
		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zhifubao;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reported under the page name TaoBaoFragment, the same name onPageEnd uses in onPause.
		MobclickAgent.onPageStart("TaoBaoFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TaoBaoFragment");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_confirm_button:
			// The first empty field shows a long toast and returns, so saveAccount runs only when
			// both fields have text.
			if (TextUtils.isEmpty(accountNameEdit.getText().toString())) {
				Toast.makeText(context, "账户名不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(alipayEdit.getText().toString())) {
				Toast.makeText(context, "支付宝帐号不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			saveAccount();
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// Popup cleanup runs before the base class tears down the view, while getActivity is still
		// available for the alpha reset.
		dismissPopup();
		super.onDestroyView();
	}

	@Override
	public void onBindSuccess() {
		// This fragment is passed as the WithdrawAccountCallback to submitAlipay. This callback
		// shows the success toast, onBindFailed shows the failure toast and showNetworkError shows
		// the network-error toast.
		Toast.makeText(context, "支付宝设置成功", Toast.LENGTH_LONG).show();
	}

	@Override
	public void showNetworkError() {
		int resId = getStringRes(context, "smssdk_network_error");
		if (resId > 0) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showError(int errorCode) {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onBindFailed() {
		Toast.makeText(context, "支付宝设置失败", Toast.LENGTH_LONG).show();
	}

	private void initViews(View v) {
		loadingLayout = (LinearLayout) v.findViewById(R.id.screen_loading_root);
		// INVISIBLE hides the loading layout but keeps its space in the layout.
		loadingLayout.setVisibility(View.INVISIBLE);

		accountNameEdit = (EditText) v.findViewById(R.id.zhifubao_name);
		alipayEdit = (EditText) v.findViewById(R.id.ed_alipay);
		confirmButton = (Button) v.findViewById(R.id.setting_confirm_button);
		confirmButton.setOnClickListener(this);
	}

	private void loadAccountInfo() {
		String result = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();
		try {
			// If deserializing fails the error is only logged and the fresh UserInfo stays, so the
			// fields get whatever its getters return.
			userInfo = (UserInfo) AppUtils.deserialize(result, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		accountNameEdit.setText(userInfo.getAccountname());
		alipayEdit.setText(userInfo.getAlipayaccount());
	}

	private void saveAccount() {
		String result = ApplicationController.getUserInfoJson(activity);
		UserInfo userInfo = new UserInfo();
		try {
			userInfo = (UserInfo) AppUtils.deserialize(result, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		String nameStr = accountNameEdit.getText().toString().trim();
		String alStr = alipayEdit.getText().toString().trim();
		String strIc = "";
		String strBn = "";
		// Arguments line up with submitAlipay as: id and addr empty, code the account name, alAli
		// empty, type "2", code2 the Alipay account.
		String strAt = "2";
		String str = "";
		submitAlipay(context, userInfo, strIc, nameStr, strBn, str, strAt, alStr, this);
		// The activity finishes right after bindBankCard returns, not from onBindSuccess or
		// onBindFailed.
		activity.finish();
	}

	private void dismissPopup() {
		// Only a showing popup is dismissed and cleared; the window alpha is reset to 1 in every
		// case.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		resetWindowAlpha();
	}

	private void resetWindowAlpha() {
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = 1f;
		getActivity().getWindow().setAttributes(params);
	}

	/**
	 * A new ApiClient is made per call and every argument is passed through unchanged; the context
	 * parameter here hides the field of the same name.
	 */
	public void submitAlipay(Context context, final UserInfo userInfo, String id,
			String code, String addr, String alAli, String type, String code2,
			final WithdrawAccountCallback refreshView) {
		ApiClient client = new ApiClient();
		client.bindBankCard(context, userInfo, id, code, addr, alAli, type,
				code2, refreshView);
	}
}
