package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.WithdrawalSetModel;

/**
 * Declares no members of its own. WithdrawalSetPresenter creates it as its WithdrawalSetModel.
 */
public class WithdrawalSetModelImpl implements WithdrawalSetModel {
}
