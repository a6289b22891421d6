/*
 * Read-only holder of a notice's id, datetime, title and url strings. NoticePresenter passes lists
 * of it to the view.
 */
package com.syrotec.mz.pojo;

public class NoticeInfo{
	private String id;
	private String datetime;
	private String title;
	private String url;

	public String getId() {
		return id;
	}
	public String getDatetime() {
		return datetime;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
}
