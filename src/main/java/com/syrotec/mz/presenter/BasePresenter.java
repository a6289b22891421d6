package com.syrotec.mz.presenter;

/**
 * Common parent of the presenters. It holds no members.
 */
public abstract class BasePresenter {
}
