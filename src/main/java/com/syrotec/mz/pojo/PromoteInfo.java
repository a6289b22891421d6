/*
 * Read-only holder of seven strings. PromotePresenter hands lists of it to the view one page at a
 * time, and distance, price and value stay unparsed text.
 */
package com.syrotec.mz.pojo;

public class PromoteInfo{
	private String seller;
	private String distance;
	private String contents;
	private String price;
	private String value;
	private String img;
	private String url;

	public String getSeller() {
		return seller;
	}
	public String getDistance() {
		return distance;
	}
	public String getContents() {
		return contents;
	}
	public String getPrice() {
		return price;
	}
	public String getValue() {
		return value;
	}
	public String getImg() {
		return img;
	}
	public String getUrl() {
		return url;
	}
}
