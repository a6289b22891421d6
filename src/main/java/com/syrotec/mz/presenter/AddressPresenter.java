/*
 * Saves a name and address. updateAddress hands both strings and the user to the model, which
 * reports back through the AddressCallback methods here. Each outcome, whether empty name, empty
 * address, saved, failed or the hideLoading path, maps to one view method.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.AddressUpdater;
import com.syrotec.mz.contract.impl.AddressUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.AddressCallback;
import com.syrotec.mz.view.AddressView;

public class AddressPresenter extends BasePresenter implements AddressCallback {

    private AddressView view;
    private AddressUpdater model;

    public AddressPresenter(AddressView view) {
        this.view = view;
        model = new AddressUpdaterImpl();
    }

    public void updateAddress(Context context, UserInfo userInfo, String name, String address) {
        // showLoading runs before the request; every callback hides it first.
        view.showLoading();
        model.updateAddress(context, userInfo, name, address, this);
    }

    @Override
    public void onNameEmpty() {
        // An empty name.
        view.hideLoading();
        view.showNameEmpty();
    }

    @Override
    public void onAddressEmpty() {
        // An empty address.
        view.hideLoading();
        view.showAddressEmpty();
    }

    @Override
    public void onSaveSuccess() {
        view.hideLoading();
        view.onSaveSuccess();
    }

    @Override
    public void onSaveFailed() {
        view.hideLoading();
        view.onSaveFailed();
    }

    @Override
    public void hideLoading() {
        // Besides ending the loading state, this path also shows the network error.
        view.hideLoading();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
