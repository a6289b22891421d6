package com.syrotec.mz.view;

/**
 * Withdraw screen; the balance is passed as an int amount.
 */
public interface WithdrawView extends BaseView {
    void showWithdrawForm();
    void showWithdrawAmount(int balanceAmount);
    void onWithdrawStart();
    void onWithdrawEnd();
}
