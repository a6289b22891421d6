package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.AdConfigModel;

/**
 * Declares no members of its own. It only marks the class as an AdConfigModel.
 */
public class AdConfigModelImpl implements AdConfigModel {
}
