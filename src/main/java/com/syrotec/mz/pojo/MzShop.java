/*
 * Read-only holder of three strings, id, icon and url, filled only reflectively.
 */
package com.syrotec.mz.pojo;

public class MzShop{
	private String id;
	private String icon;
	private String url;

	public String getId() {
		return id;
	}
	public String getIcon() {
		return icon;
	}
	public String getUrl() {
		return url;
	}
}
