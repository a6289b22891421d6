/*
 * Callbacks a presenter uses to report loading, input checks and the save result.
 */
package com.syrotec.mz.view;

/**
 * Screen contract for editing the delivery name and address.
 */
public interface AddressView {
    void showLoading();
    void hideLoading();
    void showNetworkError();
    void showNameEmpty();
    void showAddressEmpty();
    void onSaveSuccess();
    void onSaveFailed();
}
