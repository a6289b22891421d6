/*
 * Carries a set of price, limit and probability settings plus a bank list as a plain serializable
 * bean, with one getter and one setter per field. Every numeric-looking value is kept as a String,
 * so each caller must parse it and cope with null or non-numeric text itself.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class DefaultProfit implements Serializable{	
	/**
	 * No parsing or range check happens here, so an absent price simply stays null until a setter
	 * runs.
	 */
	private String priceInvite;
	private String priceInstall;
	private String priceActive;
	private String priceRegister;
	private String priceRight;
	/**
	 * The max and probability values come in separate Right and Shop variants that are stored
	 * independently; nothing in this bean ties a pair together.
	 */
	private String maxRight;
	private String maxShop;
	private String probabilityRight;
	private String probabilityShop;
	/**
	 * The setter stores the given array reference and the getter returns that same reference, so a
	 * change made through either one is seen by every holder.
	 */
	private String[] banklist;
	/**
	 * Kept as text like the other values; any percentage format is left to whoever reads it.
	 */
	private String minActivePricePercent;
	
	public String getPriceInvite() {
		return priceInvite;
	}
	public void setPriceInvite(String priceInvite) {
		this.priceInvite = priceInvite;
	}
	public String getPriceInstall() {
		return priceInstall;
	}
	public void setPriceInstall(String priceInstall) {
		this.priceInstall = priceInstall;
	}
	public String getPriceActive() {
		return priceActive;
	}
	public void setPriceActive(String priceActive) {
		this.priceActive = priceActive;
	}
	public String getPriceRegister() {
		return priceRegister;
	}
	public void setPriceRegister(String priceRegister) {
		this.priceRegister = priceRegister;
	}
	public String getPriceRight() {
		return priceRight;
	}
	public void setPriceRight(String priceRight) {
		this.priceRight = priceRight;
	}
	public String getMaxRight() {
		return maxRight;
	}
	public void setMaxRight(String maxRight) {
		this.maxRight = maxRight;
	}
	public String getMaxShop() {
		return maxShop;
	}
	public void setMaxShop(String maxShop) {
		this.maxShop = maxShop;
	}
	public String getProbabilityRight() {
		return probabilityRight;
	}
	public void setProbabilityRight(String probabilityRight) {
		this.probabilityRight = probabilityRight;
	}
	public String getProbabilityShop() {
		return probabilityShop;
	}
	public void setProbabilityShop(String probabilityShop) {
		this.probabilityShop = probabilityShop;
	}
	public String[] getBanklist() {
		return banklist;
	}
	public void setBanklist(String[] banklist) {
		this.banklist = banklist;
	}
	public String getMinActivePricePercent() {
		return minActivePricePercent;
	}
	public void setMinActivePricePercent(String minActivePricePercent) {
		this.minActivePricePercent = minActivePricePercent;
	}
	
	
}
