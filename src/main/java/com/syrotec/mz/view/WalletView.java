package com.syrotec.mz.view;

/**
 * Wallet screen with one click hook per entry, plus refresh and input reset.
 */
public interface WalletView extends BaseView {
    void onRechargeClick();
    void onWithdrawClick();
    void onTransferClick();
    void onBankClick();
    void onDetailClick();
    void onRecordClick();
    void onRefreshWallet();
    void clearInput();
}
