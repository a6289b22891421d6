/*
 * Marker view that adds nothing to BaseView's error and loading callbacks.
 */
package com.syrotec.mz.view.callback;

public interface BareView extends BaseView {
}
