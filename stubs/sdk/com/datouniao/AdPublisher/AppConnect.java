// Stand-in for the datouniao AdPublisher SDK, which no registry serves: keeps a balance per client user id in the
// app's preferences (file "AdPublisher") that add, spend and get change and report on the calling thread. There is no
// offer wall to show.
package com.datouniao.AdPublisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppConnect {
	private static final String CURRENCY = "金币";
	private final AppConfig config;

	private AppConnect(AppConfig config) {
		this.config = config;
	}

	public static AppConnect getInstance(AppConfig config) {
		return new AppConnect(config);
	}

	private SharedPreferences prefs() {
		return config.ctx.getSharedPreferences("AdPublisher", Context.MODE_PRIVATE);
	}

	private String key() {
		return config.clientUserId == null ? "" : config.clientUserId;
	}

	public void ShowAdsOffers() {
		Log.i("AdPublisher", "no offer wall to show for user " + key());
	}

	public void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse(CURRENCY, prefs().getFloat(key(), 0f));
	}

	public void SpendAmount(int amount, SpendNotifier notifier) {
		float balance = prefs().getFloat(key(), 0f);
		if (balance < amount) {
			notifier.GetSpendResponseFailed("余额不足：" + balance + " " + CURRENCY);
			return;
		}
		prefs().edit().putFloat(key(), balance - amount).commit();
		notifier.GetSpendResponse(CURRENCY, balance - amount);
	}

	public void AddAmount(int amount, AddNotifier notifier) {
		float balance = prefs().getFloat(key(), 0f) + amount;
		prefs().edit().putFloat(key(), balance).commit();
		notifier.GetAddResponse(CURRENCY, balance);
	}

	public void close() {
	}
}
