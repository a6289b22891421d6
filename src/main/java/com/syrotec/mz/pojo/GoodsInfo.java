/*
 * Mutable holder of nine strings describing one goods item. Seven of them have setters. type and
 * converted have only getters, so an instance built through setters alone returns null for both
 * unless they are filled reflectively.
 */
package com.syrotec.mz.pojo;

public class GoodsInfo{
	private String goodsid;
	private String type;
	private String icon;
	private String title;
	private String price;
	private String description;
	private String url;
	private String redirecturl;
	private String converted;

	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getType() {
		return type;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * price is kept as text and is neither parsed nor checked here.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getRedirecturl() {
		return redirecturl;
	}
	public void setRedirecturl(String redirecturl) {
		this.redirecturl = redirecturl;
	}
	public String getConverted() {
		return converted;
	}
}
