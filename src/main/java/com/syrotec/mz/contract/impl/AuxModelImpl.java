package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.ReadyListener;

/**
 * Declares no members of its own. It only marks the class as a ReadyListener.
 */
public class AuxModelImpl implements ReadyListener {
}
