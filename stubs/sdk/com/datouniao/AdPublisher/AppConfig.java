// Stand-in for the datouniao AdPublisher SDK, which no registry serves: keeps the settings AppConnect works with.
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	String appId, secretKey, clientUserId;
	Context ctx;
	ReceiveNotifier receiveNotifier;

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setClientUserID(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public void setReceiveNotifier(ReceiveNotifier receiveNotifier) {
		this.receiveNotifier = receiveNotifier;
	}
}
