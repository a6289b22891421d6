/*
 * Serializable read-only holder of an ad's id, image, url and type. Nothing in the class sets
 * these fields, so they stay null unless filled by deserialization or reflection.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class Advertisement implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String img;
	private String url;
	private String type;

	public String getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public String getUrl() {
		return url;
	}
	public String getType() {
		return type;
	}
}
