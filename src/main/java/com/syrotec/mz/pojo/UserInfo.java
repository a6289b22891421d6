/*
 * Serializable user record holding ids and tokens, profile fields, bank details and an int
 * perfectResult. HomePresenter builds it with Gson from the account JSON. The setting presenters
 * hand it to their updaters together with the new value. Most fields have setters so a saved copy
 * can be updated in place. phone and alipayaccount have only getters, so only Gson or
 * deserialization can fill them.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class UserInfo implements Serializable{
	/**
	 * Fixed at 1L. Changing it makes copies serialized earlier unreadable with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private String token;
	private String userName;
	private String phone;
	/**
	 * price, cash, history and today are kept as strings as received. Nothing here converts them
	 * to numbers.
	 */
	private String price;
	private String code;
	private String cash;
	private String history;
	private String today;
	/**
	 * An int, so it is 0 when never set or absent from the JSON. The birthday, sex and qq save
	 * callbacks each deliver a new perfectResult to their views.
	 */
	private int perfectResult;
	private String sex;
	private String birthday;
	private String qq;
	private String name;
	private String address;
	private String account;
	private String accountname;
	private String bank;
	private String subbranch;
	private String alipayaccount;
	/**
	 * messageToken is separate from token and has its own setter, so either can be replaced
	 * without touching the other.
	 */
	private String messageToken;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPhone() {
		return phone;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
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
	public String getToday() {
		return today;
	}
	public void setToday(String today) {
		this.today = today;
	}
	public int getPerfectResult() {
		return perfectResult;
	}
	public void setPerfectResult(int perfectResult) {
		this.perfectResult = perfectResult;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAccountname() {
		return accountname;
	}
	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getSubbranch() {
		return subbranch;
	}
	public void setSubbranch(String subbranch) {
		this.subbranch = subbranch;
	}
	public String getAlipayaccount() {
		return alipayaccount;
	}
	public String getMessageToken() {
		return messageToken;
	}
	public void setMessageToken(String messageToken) {
		this.messageToken = messageToken;
	}
}
