/*
 * Serializable description of one notification: id, type, title, content, clicktype with data,
 * icon, alerttype and int flags, all mutable through setters. MZAPKDownloadTaskInfo holds one as a
 * field, so this class must stay Serializable for that object to serialize.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class XGNotification implements Serializable{
	/**
	 * Fixed at 1L so saved copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The int fields default to 0, so an unset value and an explicit 0 look the same.
	 */
	private int id;
	private int type;
	private String title;
	private String content;
	private int clicktype;
	private String data;
	private String icon;
	/**
	 * alerttype is a String, while the other kind-like fields, type and clicktype, are ints.
	 */
	private String alerttype;
	private int clear;
	private int flagactivity;
	private int version;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getClicktype() {
		return clicktype;
	}
	public void setClicktype(int clicktype) {
		this.clicktype = clicktype;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getAlerttype() {
		return alerttype;
	}
	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}
	public int getClear() {
		return clear;
	}
	public void setClear(int clear) {
		this.clear = clear;
	}
	public int getFlagactivity() {
		return flagactivity;
	}
	public void setFlagactivity(int flagactivity) {
		this.flagactivity = flagactivity;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
}
