/*
 * Relays account binding outcomes from WithdrawAccountCallback to BankSettingView. Success and
 * failure both hide the loading view before they report the save result.
 */
package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.WithdrawalSetModel;
import com.syrotec.mz.contract.impl.WithdrawalSetModelImpl;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;
import com.syrotec.mz.view.BankSettingView;

/**
 * Relays WithdrawAccountCallback callbacks to the BankSettingView. model is created but never called here.
 */
public class WithdrawalSetPresenter extends BasePresenter implements WithdrawAccountCallback {

    private BankSettingView view;
    private WithdrawalSetModel model;

    public WithdrawalSetPresenter(BankSettingView view) {
        this.view = view;
        model = new WithdrawalSetModelImpl();
    }

    @Override
    public void onBindSuccess() {
        view.hideLoadingView();
        view.onSaveSuccess();
    }

    @Override
    public void onBindFailed() {
        view.hideLoadingView();
        view.onSaveFailed();
    }

    /**
     * Only shows the network error; unlike the bind results above, this path leaves the loading
     * view as it is.
     */
    @Override
    public void hideLoading() {
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
