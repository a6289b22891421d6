/*
 * Declares an interface with no members, so implementers take on no obligations.
 */
package com.syrotec.mz.contract;

public interface AdConfigModel {
}
