// Stand-in for the datouniao AdPublisher SDK, which no registry serves: the callback AppConnect reports to.
package com.datouniao.AdPublisher;

public interface GetAmountNotifier {
	void GetAmountResponse(String currencyName, float amount);

	void GetAmountResponseFailed(String error);
}
