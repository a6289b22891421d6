// Stand-in for the Tencent XG push SDK, which no registry serves: the content of a pushed text message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String content;

	XGPushTextMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
