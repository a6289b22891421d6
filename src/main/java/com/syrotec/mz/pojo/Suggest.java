/*
 * Read-only holder of a question, its time and an answer, all strings.
 */
package com.syrotec.mz.pojo;

public class Suggest{
	private String question;
	private String time;
	private String answer;

	public String getQuestion() {
		return question;
	}
	public String getTime() {
		return time;
	}
	public String getAnswer() {
		return answer;
	}
}
