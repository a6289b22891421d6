package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.CompletionListener;

/**
 * Declares no members of its own. SignPresenter creates it as its CompletionListener.
 */
public class SignModelImpl implements CompletionListener {
}
