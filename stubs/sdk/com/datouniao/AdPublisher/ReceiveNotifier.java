// Stand-in for the datouniao AdPublisher SDK, which no registry serves: the notifier AppConfig keeps (nothing calls it here).
package com.datouniao.AdPublisher;

public interface ReceiveNotifier {
	void GetReceiveResponse(String currencyName, float points, float total, String message, String orderName);
}
