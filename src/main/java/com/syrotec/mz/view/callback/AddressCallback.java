/*
 * Reports the result of saving a name and address: an empty field, success or failure.
 */
package com.syrotec.mz.view.callback;

public interface AddressCallback extends BaseView {
    public void onNameEmpty();
    public void onAddressEmpty();
    public void onSaveSuccess();
    public void onSaveFailed();
}
