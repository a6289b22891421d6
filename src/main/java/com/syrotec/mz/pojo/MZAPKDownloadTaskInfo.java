/*
 * Serializable bundle for one download task: an int from, a nested XGNotification, and the update
 * log, download URL and size as strings. XGNotification also implements Serializable, so Java
 * serialization can write the whole object, notification included.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class MZAPKDownloadTaskInfo implements Serializable{
	/**
	 * Fixed at 1L. Changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int from;
	private XGNotification xgNotification;
	private String updatelog;
	private String downloadurl;
	private String size;

	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public XGNotification getXgNotification() {
		return xgNotification;
	}
	public void setXgNotification(XGNotification xgNotification) {
		this.xgNotification = xgNotification;
	}
	public String getUpdatelog() {
		return updatelog;
	}
	public void setUpdatelog(String updatelog) {
		this.updatelog = updatelog;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getSize() {
		return size;
	}
	/**
	 * size is stored as given text, not as a number.
	 */
	public void setSize(String size) {
		this.size = size;
	}
}
