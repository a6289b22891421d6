/*
 * Lets a caller ask the view for the app's version string.
 */
package com.syrotec.mz.view.callback;

public interface VersionProvider extends BaseView {
    public String getAppVersion();
}
