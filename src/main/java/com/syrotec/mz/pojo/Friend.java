/*
 * Read-only holder of three strings, mobile, time and income, exposed only through getters.
 */
package com.syrotec.mz.pojo;

public class Friend{
	private String mobile;
	private String time;
	private String income;

	public String getMobile() {
		return mobile;
	}
	public String getTime() {
		return time;
	}
	public String getIncome() {
		return income;
	}
}
