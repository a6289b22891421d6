/*
 * Shows a goods page in a web view and exchanges account balance for that item. The page URL,
 * exchange type, price, goods id and buy URL all come from the launching intent.
 * checkBalanceAndExchange first requires profile fields that depend on the exchange type. It then
 * compares the stored cash balance with the price and calls doExchange, which hands the request to
 * ExchangePresenter. The presenter replies through the GoodsExchangeView callbacks, and on success
 * every activity in the shared AppUtils.activities list is finished, this one included.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.ExchangePresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.GoodsExchangeView;
import com.syrotec.mz.widget.CustomDialog;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class GoodsDetailActivity extends Activity implements View.OnClickListener, GoodsExchangeView {
	private Button actionButton;
	private MZWebView webView;
	Context context;
	private LinearLayout backButton;
	/**
	 * Exchange type code from the intent; checkBalanceAndExchange compares it with string literals
	 * to decide which profile fields are required.
	 */
	private String exchangeType;
	private double price;
	private String goodsId;
	private String buyUrl;
	private ExchangePresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// Registered so that onExchangeSuccess can finish this screen together with the others in
		// the list; onDestroy removes it again.
		AppUtils.activities.add(this);
		presenter = new ExchangePresenter(this);
		initViews();
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		exchangeType = intent.getStringExtra("type");
		// The price extra arrives as a string, for example "10.5", and is parsed once here for the
		// later balance check.
		price = Double.parseDouble(intent.getStringExtra("price"));
		goodsId = intent.getStringExtra("goodsid");
		buyUrl = intent.getStringExtra("buyurl");
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GoodsDetailActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GoodsDetailActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtils.activities.remove(this);
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Reads the cached user record and checks the prerequisites for the current exchange type;
	 * only then does it compare the balance with the price.
	 */
	public void checkBalanceAndExchange() {
		// 判断余额是否够抵消所需的麦券
		String userInfoStr;
		userInfoStr = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();
		try {
			userInfo = (UserInfo) AppUtils.deserialize(userInfoStr, userInfo);
			// Cash is stored as a string, e.g. "12.5". With a price of 10.0 the check below passes
			// and doExchange runs; with a price of 15.0 the insufficient-balance toast shows the
			// remaining 12.5.
			double remain = Double.parseDouble(userInfo.getCash());
			// Type 3 needs name and address, 1 a phone, 4 a QQ number, 5 bank details and 8 an
			// Alipay account. Any other type goes straight to the balance check. A missing field
			// opens the matching setup dialog and ends the method.
			if ("3".equals(exchangeType)) {
				// The dialog appears when the name or the address is empty.
				if (TextUtils.isEmpty(userInfo.getName()) || TextUtils.isEmpty(userInfo.getAddress())) {
					showReceiveAddressDialog();
					return;
				}
			} else if ("1".equals(exchangeType)) {
				if (TextUtils.isEmpty(userInfo.getPhone())) {
					showBindPhoneDialog();
					return;
				}
			} else if ("4".equals(exchangeType)) {
				if (TextUtils.isEmpty(userInfo.getQq())) {
					showBindQQDialog();
					return;
				}
			} else if ("5".equals(exchangeType)) {
				// Blocks when the bank, the account name or the account is empty.
				if (TextUtils.isEmpty(userInfo.getBank()) || TextUtils.isEmpty(userInfo.getAccountname())
						|| TextUtils.isEmpty(userInfo.getAccount())) {
					showBindBankDialog();
					return;
				}
			} else if ("8".equals(exchangeType)) {
				if (TextUtils.isEmpty(userInfo.getAlipayaccount())) {
					showBindAlipayDialog();
					return;
				}
			}

			if (remain >= price) {
				doExchange();
			} else {
				Toast.makeText(context, "兑换失败，余额不足..." + remain, Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			Toast.makeText(context, "兑换失败，余额不足...", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			Toast.makeText(context, "兑换失败，余额不足...", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	private void showBindQQDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("您还未绑定QQ,才能购买Q币.");
		customBuilder.setPositiveButton("马上绑定", new GoodsDetailSetQqListener(this));
		customBuilder.setNegativeButton("我知道了", new GoodsDetailCloseListener(this));
		customBuilder.create().show();
	}

	private void showBindPhoneDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("您还未绑定手机,绑定手机后才能购买充值卡.");
		customBuilder.setPositiveButton("马上绑定", new GoodsDetailSignAgainListener(this));
		customBuilder.setNegativeButton("我知道了", new GoodsDetailHideListener(this));
		customBuilder.create().show();
	}

	private void showBindBankDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("你还未设置提现银行账号，是否立即设置?");
		customBuilder.setPositiveButton("立即设置", new GoodsDetailWithdrawListener(this));
		customBuilder.setNegativeButton("取消", new GoodsDetailDismissListener(this));
		customBuilder.create().show();
	}

	private void showBindAlipayDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("你还未设置支付宝账户，是否立即设置?");
		customBuilder.setPositiveButton("立即设置", new WithdrawNavListener(this));
		customBuilder.setNegativeButton("取消", new DismissListener(this));
		customBuilder.create().show();
	}

	private void showReceiveAddressDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("你还未设置提现收货，是否立即设置?");
		customBuilder.setPositiveButton("立即设置", new GoodsDetailDialogListener(this));
		customBuilder.setNegativeButton("取消", new GoodsDetailNoopDismissListener(this));
		customBuilder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.goods_detail_action_button:
			// The action button opens a confirmation dialog instead of exchanging directly.
			showConfirmDialog();
			break;
		default:
			break;
		}
	}

	private void showConfirmDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage("是否兑换该商品？");
		customBuilder.setTitle("提示消息");
		customBuilder.setPositiveButton("确定", new GoodsDetailConfirmListener(this));
		customBuilder.setNegativeButton("取消", new GoodsDetailIgnoreListener(this));
		customBuilder.create().show();
	}

	@SuppressLint("WrongViewCast")
	private void initViews() {
		webView = (MZWebView) findViewById(R.id.MZWebView);
		webView.setProgressStyle(MZWebView.defaultProgressStyle);
		webView.setClickable(true);
		webView.setLongClickable(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setUseWideViewPort(true);
		webView.setSupportZoom(false);
		// 设置是否出现缩放工具
		webView.setBuiltInZoomControls(true);
		// JavaScript is on and the cache is bypassed, so each visit loads the goods page from the
		// network.
		webView.setJavaScriptEnabled(true);
		webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

		backButton = (LinearLayout) findViewById(R.id.bt_back);
		actionButton = (Button) findViewById(R.id.goods_detail_action_button);
		actionButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public void doExchange() {
		String userInfoStr = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();
		try {
			// If this throws, the blank UserInfo created above is sent to the presenter.
			userInfo = (UserInfo) AppUtils.deserialize(userInfoStr, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		presenter.exchangeGoods(context, userInfo, goodsId);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The refresh broadcast goes out as soon as the presenter call returns, without waiting
		// for onExchangeSuccess.
		intent.setAction("refurbish");
		sendBroadcast(intent);
	}

	/**
	 * This screen has no loading indicator, so both loading callbacks are empty.
	 */
	@Override
	public void showLoadingView() {
	}

	@Override
	public void hideLoadingView() {
	}

	@Override
	public void showNetworkError() {
		int strId = cn.smssdk.framework.utils.R.getStringRes(context, "smssdk_network_error");
		if (strId > 0) {
			Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onExchangeSuccess() {
		Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
		sendBroadcast(new Intent("showOrder"));
		// An index loop is enough here because finish() does not run onDestroy at once, so entries
		// stay in the list while it is walked.
		for (int i = 0; i < AppUtils.activities.size(); i++) {
			AppUtils.activities.get(i).finish();
		}
	}

	@Override
	public void showExchangeResult(int code) {
		// The result text is looked up by name; for example, code 7 reads
		// action_goods_detail_result_7.
		String strId = getString(cn.smssdk.framework.utils.R.getStringRes(context, "action_goods_detail_result_" + code));
		// The plain result toast after the switch is shown for every code, so codes 7 and 8 get it
		// on top of their extra feedback.
		switch (code) {
		case 7:
			// The text is followed by the minimum active price percent and a literal percent sign;
			// with a percent of 30 the message ends in "30%".
			Toast.makeText(context, String.format("%s%s%%", strId, ApplicationController.getMinActivePricePercent(context)),
					Toast.LENGTH_SHORT).show();
			break;
		case 8:
			this.showBindPhoneRequired();
			break;
		default:
			break;
		}
		// 提示结果
		Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();

	}

	/**
	 * A single-button dialog, shown for result code 8.
	 */
	private void showBindPhoneRequired() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示消息");
		customBuilder.setMessage("未绑定手机号，请先完成注册");
		customBuilder.setPositiveButton("确定", new GoodsDetailSignListener(this));
		customBuilder.create().show();
	}

}
