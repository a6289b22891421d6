/*
 * Read-only holder of eight strings for one history entry, including title, price, status and
 * coupon. There are no setters or constructor, so every getter returns null until the fields are
 * filled reflectively, as Gson does.
 */
package com.syrotec.mz.pojo;

public class GoodsHistoryInfo{
	private String title;
	private String price;
	private String datetime;
	private String icon;
	private String status;
	private String url;
	private String redirecturl;
	private String coupon;

	public String getTitle() {
		return title;
	}
	public String getPrice() {
		return price;
	}
	public String getDatetime() {
		return datetime;
	}
	public String getIcon() {
		return icon;
	}
	public String getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public String getRedirecturl() {
		return redirecturl;
	}
	public String getCoupon() {
		return coupon;
	}
}
