/*
 * Serializable record of one APK download task, holding progress (bytesWritten against totalSize)
 * and an int status whose values are defined by callers. Identity rests on taskId alone: equals
 * and hashCode use nothing else, so sets and maps hold one entry per task. The file location is
 * derived from taskId instead of being stored.
 */
package com.syrotec.mz.pojo;

import com.syrotec.mz.util.AppPaths;

import java.io.Serializable;

public class DownloadTaskInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Drives equality, hashing and the file path. It must not change while the object sits in a
	 * HashSet or is a HashMap key, or lookups will miss it.
	 */
	private String taskId;
	private String taskName;
	private String apkUrl;
	private String icon;
	private String price;
	private String bundle;
	private long bytesWritten;
	private long totalSize;
	private int status;

	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getBundle() {
		return bundle;
	}
	public void setBundle(String bundle) {
		this.bundle = bundle;
	}
	public long getBytesWritten() {
		return bytesWritten;
	}
	public void setBytesWritten(long bytesWritten) {
		this.bytesWritten = bytesWritten;
	}
	public long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPath() {
		// Example: a taskId of "42" gives APK_DIR followed by "42.apk". A null taskId gives
		// "null.apk", because String.format prints null as "null".
		return String.format("%s%s.apk", AppPaths.APK_DIR, taskId);
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false. It is true for subclasses,
		// which then compare by taskId alone.
		if (!(o instanceof DownloadTaskInfo)) {
			return false;
		}
		String otherId = ((DownloadTaskInfo) o).taskId;
		// Two tasks with null ids are equal, and progress, status and URLs never affect equality.
		return taskId == null ? otherId == null : taskId.equals(otherId);
	}

	@Override
	public int hashCode() {
		// Null maps to 0, matching equals, so every task without an id falls into the same hash
		// bucket.
		return taskId == null ? 0 : taskId.hashCode();
	}
}
