// Stand-in for the datouniao AdPublisher SDK, which no registry serves: the callback AppConnect reports to.
package com.datouniao.AdPublisher;

public interface SpendNotifier {
	void GetSpendResponse(String currencyName, float amount);

	void GetSpendResponseFailed(String error);
}
