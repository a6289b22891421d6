/*
 * Holds one row of an about-style list: either a name and value pair that may carry an icon, or a
 * group marker built through the boolean constructor. There is no setter for value, so it stays
 * null unless the three-argument constructor supplies it.
 */
package com.syrotec.mz.pojo;

import java.io.Serializable;

public class AboutSyrotec implements Serializable{
	private String name;
	private String value = null;
	private boolean hasIcon;
	private boolean isGroup;
	private int iconId;
	
	public AboutSyrotec(){}
	
	public AboutSyrotec(String name, String value, boolean hasIcon){
		this.name = name;
		this.value = value;
		this.hasIcon = hasIcon;
	}
	
	/**
	 * A group entry keeps name, value and icon fields at their defaults, so only isGroup tells it
	 * apart from an ordinary row.
	 */
	public AboutSyrotec(boolean isGroup){
		this.isGroup = isGroup;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public boolean isHasIcon() {
		return hasIcon;
	}
	public void setHasIcon(boolean hasIcon) {
		this.hasIcon = hasIcon;
	}
	public boolean isGroup() {
		return isGroup;
	}
	public int getIconId() {
		return iconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
}
