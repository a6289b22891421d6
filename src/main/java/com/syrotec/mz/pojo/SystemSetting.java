/*
 * Describes one settings row. The constructor fixes id, name, description and the two has-flags,
 * while allow and iconId change afterwards through setters.
 */
package com.syrotec.mz.pojo;

public class SystemSetting{
	private int id;
	private String name;
	private String description;
	private boolean hasIcon;
	private boolean hasDetail;
	private boolean allow;
	private int iconId;

	/**
	 * Leaves allow false and iconId 0, so callers must use setAllow and setIconId to change them.
	 */
	public SystemSetting(int id, String name, String description, boolean hasIcon, boolean hasDetail) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.hasIcon = hasIcon;
		this.hasDetail = hasDetail;
	}

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
	public boolean isHasIcon() {
		return hasIcon;
	}
	public boolean isAllow() {
		return allow;
	}
	public void setAllow(boolean allow) {
		this.allow = allow;
	}
	public int getIconId() {
		return iconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
}
