/*
 * Test screen for the AppConnect virtual-currency library, with buttons to show offers, query the
 * balance, spend 1 unit and add 2 units. Each success or failure callback stores its result in
 * shared fields (currencyName, amount, message, responseReceived) and posts updateTask to handler.
 * That Handler is created with the activity and uses the looper of the thread it was built on.
 * showResult puts the current message into amountText and a long toast. The AppConnect instance is
 * built from an AppConfig in onCreate and closed in onDestroy.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.datouniao.AdPublisher.AddNotifier;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;
import com.datouniao.AdPublisher.SpendNotifier;
import com.syrotec.mz.R;

public class DTNAdPublisherActivity extends Activity implements
		View.OnClickListener, AddNotifier, GetAmountNotifier, SpendNotifier {
	/**
	 * Built in onCreate; the button handlers use it and onDestroy closes it.
	 */
	private AppConnect appConnect;
	float amount;
	String message;
	String currencyName;
	/**
	 * Posting through this Handler runs updateTask on the looper of the thread that constructed
	 * the activity.
	 */
	final Handler handler = new Handler();
	TextView amountText;
	final Runnable updateTask = new DTNAdRunnable(this);
	/**
	 * Set to true by each response callback, success or failure; no method here sets it back to
	 * false.
	 */
	boolean responseReceived = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dtn_adpublisher);
		// The app ID, secret key, context and receive notifier are all set before getInstance is
		// called with the config.
		AppConfig config = new AppConfig();
		config.setAppID("YOUR_DTN_APP_ID");
		config.setSecretKey("YOUR_DTN_SECRET_KEY");
		config.setCtx(this);
		config.setReceiveNotifier(new DTNAdReceiveNotifier(this));
		appConnect = AppConnect.getInstance(config);
		((Button) findViewById(R.id.btnShowAds)).setOnClickListener(this);
		((Button) findViewById(R.id.btnGetAmount)).setOnClickListener(this);
		((Button) findViewById(R.id.btnSpend)).setOnClickListener(this);
		((Button) findViewById(R.id.btnAdd)).setOnClickListener(this);
		amountText = (TextView) findViewById(R.id.txtViewVirtualCurrencyAmount);
	}

	@Override
	public void onClick(View v) {
		// Only Button views are dispatched; any other view that reaches this listener is ignored.
		if (v instanceof Button) {
			switch (v.getId()) {
			case R.id.btnShowAds:
				appConnect.ShowAdsOffers();
				break;
			case R.id.btnGetAmount:
				appConnect.GetAmount(this);
				break;
			case R.id.btnSpend:
				// The amount 1 is hard-coded here and, separately, in the success message built in
				// GetSpendResponse.
				appConnect.SpendAmount(1, this);
				break;
			case R.id.btnAdd:
				// The amount 2 is hard-coded here and, separately, in the success message built in
				// GetAddResponse.
				appConnect.AddAmount(2, this);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void GetAmountResponse(String currencyName, float amount) {
		this.currencyName = currencyName;
		this.amount = amount;
		responseReceived = true;
		message = "虚拟货币名称：" + this.currencyName + "   数量："
				+ amount;
		// The message is written into the shared field before the task is posted.
		handler.post(updateTask);
	}

	@Override
	public void GetAmountResponseFailed(String error) {
		responseReceived = true;
		message = "发生错误了：" + error;
		handler.post(updateTask);
	}

	@Override
	public void GetSpendResponse(String currencyName, float amount) {
		this.currencyName = currencyName;
		this.amount = amount;
		responseReceived = true;
		message = "成功消费 1 " + currencyName + ";余额：" + this.amount
				+ " " + currencyName;
		handler.post(updateTask);
	}

	@Override
	public void GetSpendResponseFailed(String error) {
		responseReceived = true;
		message = "发生错误了：" + error;
		handler.post(updateTask);
	}

	@Override
	public void GetAddResponse(String currencyName, float amount) {
		this.currencyName = currencyName;
		this.amount = amount;
		responseReceived = true;
		message = "成功充值 2 " + currencyName + ";余额：" + this.amount
				+ " " + currencyName;
		handler.post(updateTask);
	}

	@Override
	public void GetAddResponseFailed(String error) {
		responseReceived = true;
		message = "发生错误了：" + error;
		handler.post(updateTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// appConnect is only null if onCreate failed before getInstance returned.
		if (appConnect != null) {
			appConnect.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Must run on the UI thread because it touches a view and shows a toast.
	 */
	final void showResult() {
		amountText.setText(message);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

}
