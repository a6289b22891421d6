// Stand-in for the datouniao AdPublisher SDK, which no registry serves: the callback AppConnect reports to.
package com.datouniao.AdPublisher;

public interface AddNotifier {
	void GetAddResponse(String currencyName, float amount);

	void GetAddResponseFailed(String error);
}
