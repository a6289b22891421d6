/*
 * Serializable record of one ad or app task. It holds identity fields (appid, appname, bundle,
 * version), display data (icon, title, adpicture, url) and progress values (cache, playCount,
 * taskCompleted, startTime, installTime). Sizes, prices and times stay plain strings, and no
 * parsing or checking happens here. The int fields start at 0 until set.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class AdConfig implements Serializable{
	/**
	 * A fixed id, so Java serialization accepts older saved forms as long as the field layout
	 * stays compatible. Removing or retyping fields can still break reading them back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is read and written only through the accessors below; no setter checks or
	 * normalizes its value.
	 */
	private String appid;
	private String appname;
	private String bundle;
	private String version;
	private String filesize;
	private String price;
	private String icon;
	private String type;
	private String file;
	private String url;
	private String hours;
	private String title;
	private String adpicture;
	private int cache;
	private int playCount;
	private int taskCompleted;
	private String startTime;
	private String installTime;

	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public String getBundle() {
		return bundle;
	}
	public void setBundle(String bundle) {
		this.bundle = bundle;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAdpicture() {
		return adpicture;
	}
	/**
	 * The setter is named setAdPicture while the getter is getAdpicture, so code that pairs
	 * accessors by exact name treats them as different properties.
	 */
	public void setAdPicture(String adpicture) {
		this.adpicture = adpicture;
	}
	public int getCache() {
		return cache;
	}
	public void setCache(int cache) {
		this.cache = cache;
	}
	/**
	 * playCount, startTime and installTime have setters but no getters in this class, so outside
	 * code can set them but not read them back.
	 */
	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}
	public int getTaskCompleted() {
		return taskCompleted;
	}
	public void setTaskCompleted(int taskCompleted) {
		this.taskCompleted = taskCompleted;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}
}
