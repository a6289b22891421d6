/*
 * Serializable set of nine string sums that AccountPresenter and HomePresenter parse with Gson
 * from the account JSON. Only today, cash and history have setters. The rest are filled through
 * Gson's field reflection, which needs no setter, and stay null when the JSON lacks them.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class UserAccountInfo implements Serializable{
	/**
	 * Fixed at 1L so saved copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String today;
	private String cash;
	private String history;
	private String totalBuy;
	private String task;
	private String invite;
	private String activity;
	private String register;
	private String channels;

	public String getToday() {
		return today;
	}
	public void setToday(String today) {
		this.today = today;
	}
	/**
	 * AccountPresenter passes this value to the view's saveCash right after parsing.
	 */
	public String getCash() {
		return cash;
	}
	public void setCash(String cash) {
		this.cash = cash;
	}
	public String getHistory() {
		return history;
	}
	public void setHistory(String history) {
		this.history = history;
	}
	public String getTotalBuy() {
		return totalBuy;
	}
	public String getTask() {
		return task;
	}
	public String getInvite() {
		return invite;
	}
	public String getActivity() {
		return activity;
	}
	public String getRegister() {
		return register;
	}
	public String getChannels() {
		return channels;
	}
}
